/*
 * Stand-in for skin-support-constraint-layout's SkinConstraintViewInflater (skin.support.constraint.app),
 * a library no registry serves. The app only registers it with SkinCompatManager.addInflater; ConstraintLayout
 * is inflated as usual and takes skin colours through SkinCompatResources like the other views.
 */
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
