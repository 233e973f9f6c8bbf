// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.DialogAction): which of a
// MaterialDialog's three buttons was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
