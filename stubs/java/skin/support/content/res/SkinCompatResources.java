package skin.support.content.res;

public class SkinCompatResources {}
