/*
 * Adds nothing to its parent; the activity template shows it as its loading dialog.
 */
package org.cyvirix.lib.activity;

public class b extends ProcessDialogFragment {
}
