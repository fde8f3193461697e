/* Stand-in (shared UI): the survivability-mode tip sheet. */
package us.zoom.proguard;

public class SurvivabilityTipBottomSheet extends TagDialogFragment {
}
