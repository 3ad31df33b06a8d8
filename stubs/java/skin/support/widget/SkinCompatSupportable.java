/*
 * Stand-in for skin-support's SkinCompatSupportable (skin.support.widget), a library no registry serves.
 * Views implementing it re-read their colours when SkinCompatManager loads a skin.
 */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
