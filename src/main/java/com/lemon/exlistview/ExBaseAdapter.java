/*
 * Drives a RecyclerView from one flat list of group and child entries. Collapsed children stay in
 * the list and are animated down to zero height. setItems stores the list and rebuilds a
 * group-to-children map. getItemViewType sorts each position into group or child, and
 * onCreateViewHolder and bindViewHolder hand those two kinds to the subclass factory and bind
 * methods. Each bound view gets a click handler that forwards its position to a weakly held
 * OnItemClickListener. A child's withAnimation flag is set elsewhere after a toggle; it is read
 * and cleared here, so the expand or collapse plays once.
 */
package com.lemon.exlistview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.listener.OnItemClickListener;
import com.lemon.recycler.vh.EmptyHolder;
import com.lemon.view.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>See          : AbsNode,AbsGroup,AbsChild,OnNodeClickListener.</p>
 */
public abstract class ExBaseAdapter extends ABSAdapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * bindViewHolder; any other code gets an EmptyHolder.
     */
    private static final int TYPE_GROUP        = 0;
    private static final int TYPE_CHILD        = 1;

    protected ArrayList<AbsNode> mItems = null;
    /**
     * Held weakly, so the adapter alone keeps no listener alive; the caller must hold its own
     * reference or clicks go nowhere.
     */
    protected WeakReference<OnItemClickListener> reference = null;
    /**
     * Children of each group in list order, rebuilt by initChildsMap; the keys use AbsGroup equals
     * and hashCode.
     */
    protected HashMap<AbsGroup, ArrayList<AbsChild>> mChildsMap = null;

    public ExBaseAdapter(Context context) {
        super(context);
    }


    /**
     * Groups the child entries by their group field. Example: items [G1, C1(G1), C2(G1), G2,
     * C3(G2)] give {G1: [C1, C2], G2: [C3]}. A child with no group is skipped, and a group with no
     * children gets no key, so getChilds returns null for it.
     */
    private void initChildsMap(){

        if(mChildsMap == null){
            mChildsMap = new HashMap<>();
        }else{
            mChildsMap.clear();
        }

        if(mItems != null && !mItems.isEmpty()){

            for (AbsNode node : mItems){
                if(node instanceof AbsChild){

                    AbsChild child = (AbsChild)node;
                    AbsGroup group = child.group;

                    if(group == null){
                        continue;
                    }

                    ArrayList<AbsChild> childs = mChildsMap.get(group);

                    if(childs == null){
                        childs = new ArrayList<>();
                        mChildsMap.put(child.group,childs);
                    }

                    childs.add(child);
                }
            }
        }
    }

    public abstract RecyclerView.ViewHolder createGroupView();

    public abstract RecyclerView.ViewHolder createChildView();

    public abstract View bindGroupView(AbsGroup group, RecyclerView.ViewHolder holder, int position);

    public abstract View bindChildView(AbsChild child, RecyclerView.ViewHolder holder, int position);


    /**
     * Out-of-range positions, and a null list, yield id 0 instead of throwing; otherwise the id is
     * the node's hashCode widened to long.
     */
    @Override
    public final long getItemId(int position) {
        long itemId = 0;
        if (mItems != null && position >= 0 && mItems.size() > position) {
            itemId = mItems.get(position).hashCode();
        }
        return itemId;
    }

    public AbsNode getItem(int position) {

        if (mItems != null && position >= 0 && mItems.size() > position) {
            return mItems.get(position);
        }
        return null;
    }

    /**
     * Out-of-range positions, and nodes that are neither group nor child, fall back to the base
     * class type.
     */
    @Override
    public int getItemViewType(int position) {

        if (mItems != null && position >= 0 && mItems.size() > position){
            AbsNode node = mItems.get(position);

            if(node instanceof AbsGroup){
                return TYPE_GROUP;
            }else if(node instanceof AbsChild){
                return TYPE_CHILD;
            }
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        switch (viewType){
            case TYPE_GROUP:
                vh = createGroupView();
                break;
            case TYPE_CHILD:
                vh = createChildView();
                break;
            default:
                vh = new EmptyHolder(parent);
                break;
        }

        return vh;
    }

    /**
     * Both branches recheck the node's class because getItem returns null for a bad position. Each
     * bind sets a new click listener, so the stored position follows the latest bind.
     */
    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        int type = getItemViewType(position);
        AbsNode node = getItem(position);

        switch (type){
            case TYPE_GROUP:{
                if(node instanceof AbsGroup){
                    AbsGroup group = (AbsGroup)node;
                    View v = bindGroupView(group, holder,position);
                    v.setOnClickListener(new OnItemClick(position));
                }
            }
            break;
            case TYPE_CHILD:{

                if(node instanceof AbsChild){
                    AbsChild child = (AbsChild)node;
                    View v = bindChildView(child, holder,position);
                    v.setOnClickListener(new OnItemClick(position));

                    // The view returned by bindChildView must contain a LinearLayout with id
                    // layout and a view with id divider; both are used without null checks when
                    // the child has a group.
                    LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout);
                    View divider = v.findViewById(R.id.divider);
                    if(child.group != null){
                        if(child.group.isExpand){
                            divider.setVisibility(View.VISIBLE);
                        }else{
                            divider.setVisibility(View.GONE);
                        }

                        // Clearing first stops any running expand or collapse, so the new
                        // animation starts from fresh measurements.
                        layout.clearAnimation();
                        ExpandAnimation ani = new ExpandAnimation(layout,child.group.isExpand);

                        // animate only right after a toggle, otherwise jump straight to the end state
                        if(child.withAnimation){
                            child.withAnimation = false;
                            ani.setDuration(300);
                        }else{
                            ani.setDuration(0);
                        }

                        layout.startAnimation(ani);
                    }else{
                        divider.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {

        if(mItems != null){
            return mItems.size();
        }

        return 0;
    }

    /**
     * Holds the position captured at bind time. The listener is looked up at click time, so
     * setting a new listener also affects views that are already bound.
     */
    class OnItemClick implements View.OnClickListener{

        private int position = -1;
        public OnItemClick(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = getOnItemClickListener();

            if(listener != null){
                listener.onItemClick(ExBaseAdapter.this,v,position);
            }
        }
    }

    public OnItemClickListener getOnItemClickListener(){

        if(reference != null){
            return reference.get();
        }

        return null;
    }

    /**
     * Passing the listener already held keeps the reference, a different one replaces it, and null
     * clears it.
     */
    public void setOnItemClickListener(OnItemClickListener listener){

        if(reference != null && reference.get() != listener){
            reference.clear();
            reference = null;
        }

        if(reference == null && listener != null){
            reference = new WeakReference(listener);
        }
    }

    /**
     * Keeps the caller's list object itself, so later edits to it show up in the rows but not in
     * the child map until setItems runs again.
     */
    public void setItems(ArrayList<AbsNode> items){
        mItems = items;
        initChildsMap();
    }

    public ArrayList<AbsNode> getItems(){
        return mItems;
    }

    /**
     * Returns the list from the map, or null when the group has no children or setItems was never
     * called.
     */
    public ArrayList<AbsChild> getChilds(AbsGroup group){

        if(mChildsMap != null && group != null){
            return mChildsMap.get(group);
        }

        return null;
    }

    /**
     * Uses equals on the node; returns -1 when the node is absent or no list is set.
     */
    public int indexOf(AbsNode node){

        if(mItems != null){
            return mItems.indexOf(node);
        }

        return -1;
    }

}
