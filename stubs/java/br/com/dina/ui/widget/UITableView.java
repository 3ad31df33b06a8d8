/*
 * Stand-in for UITableView (br.com.dina.ui.widget), a library module no registry serves. The legacy
 * InfoPageActivity only keeps a field of this type, so it is a plain vertical container for the rows a
 * layout puts in it.
 */
package br.com.dina.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UITableView extends LinearLayout {

    public UITableView(Context context) {
        this(context, null);
    }

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
