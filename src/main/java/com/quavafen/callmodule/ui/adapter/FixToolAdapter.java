/*
 * Feeds an ExpandableListView of permission fixes: each group is a title string, and its children
 * are the PermissionItemInfo rows at the same index in a parallel list. setData replaces both
 * lists together. getGroupView picks one of two header layouts by comparing the title with a
 * decoded string and shows the child count, while getChildView binds the icon, the name and either
 * the open or the granted control. Clicks on a row's controls go to the
 * OnPermissionClickOpenListener, and the granted control may also ask PermissionHelper for a
 * permission. The height of a not-open header is measured after layout and exposed through
 * getHeaderHeight.
 */
package com.quavafen.callmodule.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.RomChecker;

public class FixToolAdapter extends BaseExpandableListAdapter {
    /**
     * Child rows per group; index g must line up with mGroupList index g, since getGroupView reads
     * this list by the group position.
     */
    private List<List<PermissionItemInfo>> mChildList = new ArrayList();
    /**
     * Pixel height of the last laid-out not-open header; it stays 0 until the posted runnable in
     * getGroupView runs.
     */
    private int mHeaderHeight;
    private List<String> mGroupList = new ArrayList();
    /**
     * get() returns null once the context has been collected, and getGroupView checks for that
     * before inflating.
     */
    private WeakReference<Context> mContext;
    private OnPermissionClickOpenListener mOnPermissionClickOpenListener;

    /**
     * Caches the four child-row views so a recycled row is rebound without repeated findViewById
     * lookups.
     */
    static class ChildViewHolder {
        View itemView;
        ImageView mIvIcon;
        TextView mIvOk;
        TextView mTvOpen;
        TextView mTvTitle;

        public ChildViewHolder(View view) {
            this.itemView = view;
            this.mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            this.mTvTitle = (TextView) view.findViewById(R.id.tv_coin_tip);
            this.mTvOpen = (TextView) view.findViewById(R.id.tv_open);
            this.mIvOk = (TextView) view.findViewById(R.id.iv_ok);
        }
    }

    static class GroupViewHolder {
        View itemView;
        TextView mTvNum;
        TextView mTvOpenState;

        public GroupViewHolder(View view) {
            this.itemView = view;
            this.mTvOpenState = (TextView) view.findViewById(R.id.tv_open_state);
            this.mTvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }

    /**
     * Receives the tapped PermissionItemInfo from either control of a child row.
     */
    public interface OnPermissionClickOpenListener {
        void openClicked(PermissionItemInfo permissionItemInfo);
    }

    /**
     * Both lists are copied element by element into adapter-owned lists, so later changes to the
     * caller's outer lists are not seen, but each inner child list is the same object the caller
     * passed. Neither argument may be null, since addAll throws a NullPointerException on null,
     * and list2 needs an entry for every group in list.
     */
    public void setData(List<String> list, List<List<PermissionItemInfo>> list2) {
        this.mGroupList.clear();
        this.mChildList.clear();
        this.mGroupList.addAll(list);
        this.mChildList.addAll(list2);
        notifyDataSetChanged();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only a weak reference to the context is stored; both lists start empty until setData is
     * called.
     */
    public FixToolAdapter(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Rows report as not all enabled, matching isChildSelectable, so interaction goes through
        // each row's buttons.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<List<PermissionItemInfo>> list = this.mChildList;
        // A null inner list yields null rather than throwing; an out-of-range groupPosition or
        // childPosition still throws from List.get.
        if (list == null || list.get(groupPosition) == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        Object child = this.mChildList.get(groupPosition).get(childPosition);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just the child's position inside its group, so they change when setData replaces
        // the lists; hasStableIds returns false accordingly.
        long id = (long) childPosition;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean z, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // A recycled view carries its ChildViewHolder in its tag; otherwise the child layout is
        // inflated without attaching to the parent and tagged with a new holder.
        if (view != null || this.mContext.get() == null) {
            childViewHolder = (ChildViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(this.mContext.get()).inflate(R.layout.fix_tool_item_child, viewGroup, false);
            childViewHolder = new ChildViewHolder(view);
            view.setTag(childViewHolder);
        }
        final PermissionItemInfo permissionItemInfo = this.mChildList.get(groupPosition).get(childPosition);
        if (permissionItemInfo != null) {
            childViewHolder.mIvIcon.setImageResource(permissionItemInfo.getResId());
            childViewHolder.mTvTitle.setText(permissionItemInfo.getName());
            // Listeners are set anew on every bind, replacing those from the row's previous item,
            // so each one captures the item now shown.
            childViewHolder.mTvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    RomChecker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    if (FixToolAdapter.this.mOnPermissionClickOpenListener != null) {
                        FixToolAdapter.this.mOnPermissionClickOpenListener.openClicked(permissionItemInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
            childViewHolder.mIvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    RomChecker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    // Both the listener and a live context are required here, unlike the open
                    // control, which needs only the listener.
                    if (FixToolAdapter.this.mOnPermissionClickOpenListener != null && FixToolAdapter.this.mContext.get() != null) {
                        FixToolAdapter.this.mOnPermissionClickOpenListener.openClicked(permissionItemInfo);
                        // Only the ids 1, 3, 31, 32 and 100 also trigger a PermissionHelper
                        // request, passing a decoded permission name and false; other ids only
                        // notify the listener.
                        if (permissionItemInfo.getPermissionId() == 1) {
                            PermissionHelper.from((Context) FixToolAdapter.this.mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 3) {
                            PermissionHelper.from((Context) FixToolAdapter.this.mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 31) {
                            PermissionHelper.from((Context) FixToolAdapter.this.mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 32) {
                            PermissionHelper.from((Context) FixToolAdapter.this.mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 100) {
                            PermissionHelper.from((Context) FixToolAdapter.this.mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Exactly one control is visible: a granted item shows mIvOk and hides mTvOpen,
            // otherwise the reverse (0 is View.VISIBLE, 8 is View.GONE).
            if (permissionItemInfo.isGranted()) {
                childViewHolder.mIvOk.setVisibility(0);
                childViewHolder.mTvOpen.setVisibility(8);
            } else {
                childViewHolder.mIvOk.setVisibility(8);
                childViewHolder.mTvOpen.setVisibility(0);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<List<PermissionItemInfo>> list = this.mChildList;
        // A null inner list counts as zero children; the outer list itself is created at
        // construction and is only cleared in this class, never set to null.
        if (list == null || list.get(groupPosition) == null) {
            for (int i = 0; i < 10; i++) {
            }
            return 0;
        }
        int size = this.mChildList.get(groupPosition).size();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return size;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Every child maps to the same combined id 0, so combined ids do not tell items apart.
        return 0L;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // As in getCombinedChildId, every group gets combined id 0.
        return 0L;
    }

    @Override
    public Object getGroup(int groupPosition) {
        List<String> list = this.mGroupList;
        Object group = list == null ? null : list.get(groupPosition);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return group;
    }

    @Override
    public int getGroupCount() {
        List<String> list = this.mGroupList;
        int count = list == null ? 0 : list.size();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        long id = (long) groupPosition;
        for (int i = 0; i < 10; i++) {
        }
        return id;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        String str;
        if (this.mContext.get() != null) {
            // The passed view is not reused: a fresh header is inflated on every call, with the
            // open layout when the title equals the decoded string and the not-open layout
            // otherwise.
            if (StringDecoder.decode("VkZZXkRWUw==").equals(this.mGroupList.get(groupPosition))) {
                view = LayoutInflater.from(this.mContext.get()).inflate(R.layout.fix_tool_item_group_open, parent, false);
            } else {
                view = LayoutInflater.from(this.mContext.get()).inflate(R.layout.fix_tool_item_group_unopen, parent, false);
                // Only the not-open header is measured, so mHeaderHeight reflects that layout.
                final View groupView = view;
                // Remember the measured header height once the view has been laid out
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        FixToolAdapter.this.mHeaderHeight = groupView.getHeight();
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                TextView textView = (TextView) view.findViewById(R.id.tv_tips);
                // The static FixToolActivity.shouldShowOneKey flag is read each time a not-open
                // header is built, so the tip follows its current value.
                if (FixToolActivity.shouldShowOneKey) {
                    str = "";
                } else {
                    str = "";
                }
                textView.setText(StringDecoder.decode(str));
            }
            ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(this.mChildList.get(groupPosition).size()));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // If the context is gone, no header is inflated and the passed view, possibly null, is
        // returned unchanged.
        return view;
    }

    public int getHeaderHeight() {
        // Falls back to 70dp until the header has been measured
        if (this.mHeaderHeight == 0) {
            int height = RomChecker.dp2px(this.mContext.get(), 70);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return height;
        }
        // Adds 12 pixels to the measured height: a header measured at 180 px yields 192.
        int height = this.mHeaderHeight + 12;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return height;
    }

    @Override
    public boolean hasStableIds() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reports false because ids are positions, which shift when setData replaces the lists.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        List<List<PermissionItemInfo>> list = this.mChildList;
        // Emptiness is judged by the child lists, not the group titles.
        boolean empty = list == null || list.isEmpty();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return empty;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * May be set at any time; the click handlers read the field when clicked, so rows already
     * bound pick up the new listener.
     */
    public void setOnPermissionClickOpenListener(OnPermissionClickOpenListener onPermissionClickOpenListener) {
        this.mOnPermissionClickOpenListener = onPermissionClickOpenListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
