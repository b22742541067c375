package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.List;

/**
 * Stand-in for the card library's card with a list: initCard() sets the card up through init(),
 * which lays out the header from initCardHeader() and one row per item of initChildren(), each
 * bound with setupChildView(row, view) on layout getChildLayoutId() and tagged with its row.
 */
public abstract class CardWithList {
    protected final Context mContext;
    private LinearLayout view;

    public CardWithList(Context context) {
        mContext = context;
    }

    /**
     * One row of the list.
     */
    public interface ListObject {
    }

    protected abstract CardHeader initCardHeader();

    protected abstract void initCard();

    protected abstract List<ListObject> initChildren();

    public abstract int getChildLayoutId();

    public abstract View setupChildView(ListObject row, View convertView);

    protected void init() {
        view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(initCardHeader().createView(view));
        for (ListObject row : initChildren()) {
            View rowView = setupChildView(row, LayoutInflater.from(mContext).inflate(getChildLayoutId(), view, false));
            rowView.setTag(row);
            view.addView(rowView);
        }
    }

    /**
     * The card's view, built anew.
     */
    public LinearLayout getView() {
        initCard();
        return view;
    }
}
