package pub.devrel.easypermissions;

public class EasyPermissions {}
