/*
 * Stand-in for the styled-dialogs library's SimpleDialogFragment, which no registry serves. This
 * project's dialogs extend it and fill the Builder themselves in build().
 */
package eu.inmite.android.lib.dialogs;

public abstract class SimpleDialogFragment extends BaseDialogFragment {
}
