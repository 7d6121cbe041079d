/*
 * Builds a comparison table with eleven attribute rows. Each row has a label and one cell per
 * compared item, placed in a horizontal strip. Each holder inflates wide_item and adds one
 * wide_table cell for every entry in items. bindRow chooses the label by row position and fills
 * each column from the getter that matches the row. Every row's scroll view is tagged with the
 * recycler view so that horizontal scrolling stays in step across rows.
 */
package com.landarex.education.utils.contrastciew.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landarex.education.R;
import com.landarex.education.model.ContrastDetails;
import com.landarex.education.utils.contrastciew.AnimateScrollView;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter {
    private List<ContrastDetails.dataEntity.listEntity> items;
    private RecyclerView recyclerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((AdapterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    public TabAdapter(List<ContrastDetails.dataEntity.listEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public AdapterViewHolder createRowHolder(ViewGroup parent, int viewType) {
        return new AdapterViewHolder(View.inflate(parent.getContext(), R.layout.wide_item, null));
    }

    public void bindRow(AdapterViewHolder holder, int position) {
        // Labels are in the same order as the switch cases below; the row position indexes both.
        // They must stay aligned with the eleven rows from getItemCount.
        String[] titles = new String[]{
                "公司所在地",
                "师资人数",
                "上线时间",
                "产品类型",
                "价格区间",
                "授课方式",
                "授课时间",
                "是否外教",
                "课时",
                "授课模式",
                "毕业证"
        };
        holder.titleView.setText(titles[position]);
        holder.titleView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        holder.titleBackground.setBackgroundColor(Color.parseColor("#f0f0f0"));

        // Positions 0 to 10 each match a case, so item is set again for every column before it is
        // shown.
        String item = null;
        int size = items.size();
        // One pass per compared item, with item i going to column i. The holder must have been
        // built with the same number of items, because cells beyond that count are never created.
        for (int i = 0; i < size; i++) {
            TextView cellView = holder.cells[i];
            switch (position) {
                case 0:
                    item = items.get(i).getCompanyCity();
                    break;
                case 1:
                    item = items.get(i).getTeacherNumber();
                    break;
                case 2:
                    item = items.get(i).getOnlineTime();
                    break;
                case 3:
                    item = items.get(i).getProductType();
                    break;
                case 4:
                    item = items.get(i).getPriceDesc();
                    break;
                case 5:
                    item = items.get(i).getTeachingWay();
                    break;
                case 6:
                    item = items.get(i).getTeachingTime();
                    break;
                case 7:
                    item = items.get(i).getTeacherType();
                    break;
                case 8:
                    item = items.get(i).getLessonPeriod();
                    break;
                case 9:
                    item = items.get(i).getTeachingMode();
                    break;
                case 10:
                    item = items.get(i).getGraduationCertificate();
                    break;
            }

            cellView.setText(item);
        }
    }


    @Override
    public int getItemCount() {
        // Fixed row count that matches the eleven labels and switch cases.
        return 11;
    }


    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Column count is taken when the holder is created, from the list passed to the
         * constructor.
         */
        private int columnCount = items.size();
        TextView titleView;
        RelativeLayout titleBackground;
        TextView[] cells;
        LinearLayout tabRoot;
        AnimateScrollView scrollView;

        public AdapterViewHolder(View rootView) {
            super(rootView);
            titleView = (TextView) rootView.findViewById(R.id.tv);
            titleBackground = (RelativeLayout) rootView.findViewById(R.id.rl_bg);
            scrollView = (AnimateScrollView) rootView.findViewById(R.id.scrollView);
            tabRoot = (LinearLayout) rootView.findViewById(R.id.tab_root);
            // Lets AnimateScrollView reach the list; the recycler view passed in must be a
            // FreeRecyclerView.
            scrollView.setTag(recyclerView);
            // Room for eleven columns, so items may hold at most eleven entries.
            cells = new TextView[11];
            createCells(tabRoot, cells, columnCount);
        }
    }

    /**
     * Clears the strip, then inflates one cell per column and stores its text view at the same
     * index, so cells[i] shows item i.
     */
    private void createCells(LinearLayout parent, TextView[] cells, int columnCount) {
        parent.removeAllViews();
        for (int i = 0; i < columnCount; i++) {
            View cell = View.inflate(parent.getContext(), R.layout.wide_table, null);
            TextView cellView = (TextView) cell.findViewById(R.id.wide_content);
            cells[i] = cellView;
            parent.addView(cell);
        }
    }

}
