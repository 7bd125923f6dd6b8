/*
 * Grid adapter for recharge products with two row layouts, picked by the item's type: fixed-price
 * rows that show coins and cost, and a custom-amount row with an EditText. A single selected
 * position decides which row is highlighted and focused. Listeners set on each bind update that
 * position and report product and amount changes to a RechargeListener. One AmountTextWatcher is
 * shared across binds: it is attached while the edit row has focus and detached before that row's
 * text is cleared.
 */
package com.dallevex.keke.module.wallet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.FormatUtils;

import java.util.List;

import tv.master.common.net.model.RechargeInfo;
import tv.master.module.im.utils.KeyboardHelper;

public class RechargeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RechargeInfo> items;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EDIT = 1;
    /**
     * Defaults to 0, so the first row starts out selected.
     */
    private int selectedPosition;
    /**
     * Package-visible so that EditFocusListener can reach the listener and create and attach
     * amountWatcher.
     */
    RechargeListener listener;
    TextWatcher amountWatcher;

    public RechargeAdapter(Context context, List<RechargeInfo> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItems(List<RechargeInfo> items) {
        // Null or empty input adds nothing but still notifies the grid.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the grid; the grid redraws only on a later addItems or notifyDataSetChanged.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This count must cover both values that getItemViewType returns, so the grid recycles
        // each layout only into rows of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 2 marks the custom-amount row; every other type is a fixed-price row.
        return items.get(position).getType() == 2 ? TYPE_EDIT : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.recharge_list_item, parent, false);
                    itemViewHolder = new ItemViewHolder();
                    itemViewHolder.container = (LinearLayout) convertView.findViewById(R.id.m_item_ly);
                    itemViewHolder.coinText = (TextView) convertView.findViewById(R.id.m_item_coin);
                    itemViewHolder.yuanText = (TextView) convertView.findViewById(R.id.m_item_yuan);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                RechargeInfo coinInfo = items.get(position);

                itemViewHolder.coinText.setText(BaseApp.gContext.getString(R.string.recharge_currency,
                        FormatUtils.formatWithSeparators(coinInfo.getCurrency())));
                itemViewHolder.yuanText.setText(BaseApp.gContext.getString(R.string.recharge_cost,
                        FormatUtils.formatDecimal(coinInfo.getCost())));

                // Selection and focus are applied on every bind, so calling notifyDataSetChanged
                // after changing selectedPosition moves the highlight.
                if (selectedPosition == position) {
                    itemViewHolder.container.setSelected(true);
                    itemViewHolder.container.requestFocus();
                } else {
                    itemViewHolder.container.setSelected(false);
                    itemViewHolder.container.clearFocus();
                }
                break;
            case TYPE_EDIT:
                EditViewHolder editViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.recharge_list_ed, parent, false);

                    editViewHolder = new EditViewHolder();
                    editViewHolder.editText = (EditText) convertView.findViewById(R.id.m_item_ed);
                    convertView.setTag(editViewHolder);
                } else {
                    editViewHolder = (EditViewHolder) convertView.getTag();
                }

                RechargeInfo editInfo = items.get(position);
                // A recycled EditText may now stand for a different item or position, so fresh
                // listeners replace the old ones on each bind.
                editViewHolder.editText.setOnFocusChangeListener(new EditFocusListener(this, editInfo, editViewHolder));
                editViewHolder.editText.setOnTouchListener(new ItemTouchListener(this, position));

                if (selectedPosition == position) {
                    editViewHolder.editText.setSelected(true);
                    editViewHolder.editText.requestFocus();

                    editViewHolder.editText.setCursorVisible(true);

                } else {
                    // The watcher is removed first so that setText("") does not reach
                    // onAmountChanged and reset the button that another row has just set.
                    editViewHolder.editText.removeTextChangedListener(amountWatcher);
                    editViewHolder.editText.setText("");
                    editViewHolder.editText.setSelected(false);
                    editViewHolder.editText.clearFocus();
                    // Hides the keyboard whenever the edit row is not selected, for example after
                    // a fixed-price row is tapped.
                    KeyboardHelper.hideSoftInput(this.context);
                    editViewHolder.editText.setCursorVisible(false);
                }
                break;
        }
        return convertView;
    }

    class ItemViewHolder {
        LinearLayout container;
        TextView coinText;
        TextView yuanText;
    }

    class EditViewHolder {
        EditText editText;
    }

    public interface RechargeListener {
        void onProductSelected(int id);
        void onAmountChanged(String amount);
    }

    /**
     * Only afterTextChanged reports, and it passes the full text after each edit; typing "5000"
     * sends "5", "50", "500" and then "5000".
     */
    class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                listener.onAmountChanged(s.toString());
            }
        }
    }
}
