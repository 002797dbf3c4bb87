/*
 * Bare view holder that only wraps a given item view, with no binding logic.
 */
package com.lemon.recycler.vh;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyHolder extends RecyclerView.ViewHolder {

    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }
}
