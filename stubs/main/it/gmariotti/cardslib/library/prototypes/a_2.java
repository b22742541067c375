package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.a.e;

import java.util.List;

/**
 * Stand-in for the card library's obfuscated card with a list: b() sets the card up through o(),
 * which lays out the header from a() and one row per item of c(), each bound with a(row, view) on
 * layout d() and tagged with its row.
 */
public abstract class a_2 {
    protected final Context v;
    private LinearLayout view;

    public a_2(Context context) {
        v = context;
    }

    protected abstract e a();

    protected abstract void b();

    protected abstract List<g> c();

    public abstract int d();

    public abstract View a(g row, View convertView);

    protected void o() {
        view = new LinearLayout(v);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(a().a(view));
        for (g row : c()) {
            View rowView = a(row, LayoutInflater.from(v).inflate(d(), view, false));
            rowView.setTag(row);
            view.addView(rowView);
        }
    }

    /**
     * The card's view, built anew.
     */
    public LinearLayout getView() {
        b();
        return view;
    }
}
