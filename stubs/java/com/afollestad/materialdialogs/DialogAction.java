// Stand-in for the material-dialogs library (com.afollestad.materialdialogs): only what this app calls.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
