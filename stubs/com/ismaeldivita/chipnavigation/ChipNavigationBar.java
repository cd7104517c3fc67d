// Stand-in for ChipNavigationBar of the chip-navigation-bar library (no registry serves it): a row
// of plain chips, one clickable text per item of the menu named by app:cnb_menuResource. A tap or
// setItemSelected selects a chip and reports its item id to the listener.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Telrinix.CartoonTvPortuguese.R;

public class ChipNavigationBar extends LinearLayout {
    private OnItemSelectedListener listener;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuRes = a.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        a.recycle();
        if (menuRes == 0) {
            return;
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            TextView chip = new TextView(context);
            chip.setId(menu.getItem(i).getItemId());
            chip.setText(menu.getItem(i).getTitle());
            chip.setGravity(Gravity.CENTER);
            chip.setAlpha(0.6f);
            chip.setOnClickListener(v -> setItemSelected(v.getId()));
            addView(chip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setItemSelected(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            chip.setSelected(chip.getId() == id);
            chip.setAlpha(chip.isSelected() ? 1f : 0.6f);
        }
        if (listener != null) {
            listener.onItemSelected(id);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }
}
