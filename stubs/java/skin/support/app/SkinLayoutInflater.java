/*
 * Stand-in for skin-support's SkinLayoutInflater (skin.support.app), a library no registry serves.
 * The type of the custom-view inflaters handed to SkinCompatManager.addInflater.
 */
package skin.support.app;

public interface SkinLayoutInflater {
}
