/*
 * Base RecyclerView holder that keeps its item view, offers a shortcut to look up child views in
 * it, and remembers the last visibility set. Each subclass applies visibility to its own views and
 * stores it in the visibility field, which getVisibility returns.
 */
package com.lemon.template.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class ABSHolder extends RecyclerView.ViewHolder {
    /**
     * Stays VISIBLE until a subclass's setVisibility stores another value.
     */
    protected int visibility = View.VISIBLE;
    public ABSHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
    public ViewGroup layout;
    protected View itemView;
    protected <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public abstract void setVisibility(int visibility);
    public int getVisibility() {
        return visibility;
    }
}
