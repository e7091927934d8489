/*
 * Binds a BanKuaiShop result list into RecyclerView rows. It uses a list layout when the shared
 * GridLayoutManager has one span and a grid layout otherwise. Each row shows prices, a rebate
 * label, the coupon amount, the sold count and a title that starts with a platform icon. The row
 * position is stored as a view tag, so the adapter's own click handler and the view holder's icon
 * and share handlers can report it to the matching listener. Selection lives in checkedStates,
 * keyed by position: checkbox changes write into it, toggleChecked flips it, and getCheckedIds and
 * getCheckedItems read it back against the same item list.
 */
package com.milefen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milefen.R;
import com.milefen.listener.ItemClickListener;
import com.milefen.listener.ItemLongClickListener;
import com.milefen.listener.ItemTouchListener;
import com.milefen.bean.BanKuaiShop;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.CenterImageSpan;
import com.milefen.view.MyProgress;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so this one instance can be the click handler for every row's root
 * view.
 */
public class ShareZhuanAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private BanKuaiShop shopData;
    private Context context;
    private GridLayoutManager gridLayoutManager;
    private ItemClickListener itemClickListener = null;
    private ItemLongClickListener shareClickListener = null;
    private ItemTouchListener iconClickListener = null;
    private boolean selectable = false;
    /**
     * Keys are adapter positions, not item ids. The constructor fills them with false, and
     * bindItemView adds any position it has not seen yet.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();   //用户选中的条目
    /**
     * checkedIds and checkedItems are shared buffers that getCheckedIds and getCheckedItems clear
     * and refill on each call, so a list returned earlier changes on the next call.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();
    private List<BanKuaiShop.ResultDataBean.ItemsBean> checkedItems=new ArrayList<>();

    /**
     * Only the value 1 shows the share layout and gives the share text a tag and a click listener;
     * any other value leaves them as the layout defines them.
     */
    private int viewMode;           //绘制ViewHolder的模式

    /**
     * Both builders are rebuilt on every bind, so each holds only the last title built for its
     * platform.
     */
    private SpannableStringBuilder taobaoTitle;
    private SpannableStringBuilder tmallTitle;

    public ShareZhuanAdapter() {
    }


    /**
     * shopData may be null; checkedStates then stays empty and getItemCount returns 0. A null
     * context is taken from the parent later, in inflateViewHolder.
     */
    public ShareZhuanAdapter(Context context, GridLayoutManager gridLayoutManager, BanKuaiShop shopData, int mode) {
        this.context = context;
        this.gridLayoutManager = gridLayoutManager;
        this.viewMode = mode;
        if (null != shopData) {
            this.shopData = shopData;
            initCheckedStates();
        }
    }

    /**
     * Once result_data is present, getItems() is used without a null check. For example, 5 items
     * give keys 0 to 4, all false.
     */
    private void initCheckedStates() {
        if (shopData.getResult_data() != null) {
            for (int i = 0; i < shopData.getResult_data().getItems().size(); i++) {
                checkedStates.put(i, false);
            }
        }

    }


    //单列时为列表布局(3)，否则为网格布局(1)
    @Override
    public int getItemViewType(int position) {
        // The type follows the layout manager's current span count, so changing the span count on
        // the shared manager changes which layout rows inflated afterwards use.
        return gridLayoutManager.getSpanCount() == 1 ? 3 : 1;
    }

    /**
     * Both layouts get the adapter itself as the root click listener, so a row click goes to
     * onClick and then on to itemClickListener.
     */
    public ShareZhuanViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.share_zhuan_shop_item, parent, false);
            view.setOnClickListener(this);
            return new ShareZhuanViewHolder(view, viewType);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.shop_grid_item, parent, false);
            view.setOnClickListener(this);
            return new ShareZhuanViewHolder(view, viewType);
        }
    }

    /**
     * Every field is read from shopData's item at position, so position must be within getItems().
     * The tag and checkbox wiring at the end still runs when getItems() is null, as long as
     * result_data is present.
     */
    public void bindItemView(ShareZhuanViewHolder holder, final int position) {
        if (shopData.getResult_data() != null) {
                if (shopData.getResult_data().getItems() != null) {
                    if (viewMode==1)holder.shareLayout.setVisibility(View.VISIBLE);
                    // The integral view shows share_price as formatted by MoneyUtils, with a yen
                    // sign in front.
                    holder.integralView.setText("￥" + MoneyUtils.formatPrice(shopData.getResult_data().getItems().get(position).getShare_price()));
                    Glide.with(context)
                            .load(shopData.getResult_data().getItems().get(position).getPict_url())
                            .placeholder(R.mipmap.commom_images_banner_shangpin)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.iconView);

                    holder.priceView.setText("￥" + shopData.getResult_data().getItems().get(position).getReal_price());//优惠券价格
                    holder.originalPriceView.setText("￥" + shopData.getResult_data().getItems().get(position).getZk_final_price());//原价
                    // The raw string is only compared with "0.00" below; the displayed value is
                    // parsed again from the item.
                    String rebate = shopData.getResult_data().getItems().get(position).getSingleitem_rebate();
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // single_status 0 shows the rebate. Status 1 hides it. Status 2 shows the
                    // prepaid real price in it and labels the share text "分享存款".
                    if (shopData.getResult_data().getItems().get(position).getSingle_status() == 0) {
                        holder.rebateView.setVisibility(View.VISIBLE);
                        holder.shareView.setText("分享赚");
                        // Only the exact string "0.00" falls back to the section rebate. For
                        // example, "0.00" with a section rebate of "3.5" shows 返￥3.50, while "1"
                        // shows 返￥1.00. A non-numeric value makes Double.parseDouble throw
                        // NumberFormatException.
                        if (rebate.equals("0.00")) {
                            Double rebateValue = Double.parseDouble(shopData.getResult_data().getItems().get(position).getSection_rebate());
                            holder.rebateView.setText("返￥" + decimalFormat.format(rebateValue));
                        } else {
                            Double rebateValue = Double.parseDouble(shopData.getResult_data().getItems().get(position).getSingleitem_rebate());
                            holder.rebateView.setText("返￥" + decimalFormat.format(rebateValue));
                        }
                    } else if (shopData.getResult_data().getItems().get(position).getSingle_status() == 1) {
                        holder.rebateView.setVisibility(View.GONE);
                        holder.shareView.setText("分享赚");
                    } else if (shopData.getResult_data().getItems().get(position).getSingle_status() == 2) {
                        holder.rebateView.setVisibility(View.VISIBLE);
                        holder.shareView.setText("分享存款");
                        holder.rebateView.setText("预存￥" + MoneyUtils.formatPrice(shopData.getResult_data().getItems().get(position).getReal_price()));
                    }
                    holder.soldView.setText("已抢：" + shopData.getResult_data().getItems().get(position).getVolume());
                    // Splitting on a literal dot keeps the part before the first dot, so "20.00"
                    // shows 减20. A value with no dot is shown whole.
                    String[] couponParts = shopData.getResult_data().getItems().get(position).getCoupon_jian().split("\\.");
                    holder.couponView.setText("减" + couponParts[0]);

                    // user_type 0 gets the Taobao icon; any other value gets the Tmall icon.
                    if (shopData.getResult_data().getItems().get(position).getUser_type() == 0) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.common_icon_taobao);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                        // The CenterImageSpan covers the first of the two leading spaces, range
                        // [0,1), and draws the icon there. The second space separates the icon
                        // from the title text.
                        taobaoTitle = new SpannableStringBuilder("  " + shopData.getResult_data().getItems().get(position).getTitle());
                        taobaoTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.titleView.setText(taobaoTitle);
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.commom_icon_tianmao);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                        tmallTitle = new SpannableStringBuilder("  " + shopData.getResult_data().getItems().get(position).getTitle());
                        tmallTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.titleView.setText(tmallTitle);
                    }
                }
            // These tags hold the position that the click handlers cast back to int.
            holder.itemView.setTag(position);
            if (viewMode==1)holder.shareView.setTag(position);
            // The listener is replaced before setChecked below. Restoring the state therefore
            // writes into this position's entry, not into the entry of the position the recycled
            // holder showed before.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(position, isChecked);
                }
            });
            // A position with no entry, for example after the item list has grown since
            // construction, is given false here, so setChecked never unboxes null.
            if (checkedStates.get(position) == null)
                checkedStates.put(position, false);
            holder.checkBox.setChecked(checkedStates.get(position));
            holder.iconView.setTag(position);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the shop data or its result_data is missing.
        return shopData != null && shopData.getResult_data() != null ? shopData.getResult_data().getItems().size() : 0;
    }

    /**
     * Handles clicks on row root views; the tag is the position that bindItemView set.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, ((int) v.getTag()));
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clicks on the share text are delivered through this listener's onItemLongClick method,
     * together with the row position.
     */
    public void setShareClickListener(ItemLongClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Clicks on the icon are delivered through this listener's onItemTouch method, together with
     * the row position.
     */
    public void setIconClickListener(ItemTouchListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }


    //更新选中状态
    public void toggleChecked(int position) {
        // The stored Boolean is unboxed, so position must already have an entry from the
        // constructor or from a bind. notifyItemChanged then rebinds the row so its checkbox shows
        // the new state.
        if (checkedStates.get(position)) {
            checkedStates.put(position, false);
        } else {
            checkedStates.put(position, true);
        }
        notifyItemChanged(position);   //刷新当前点击的position
    }

    /**
     * Walks keys 0 to size-1 and maps each checked key to its item's num_iid. For example, states
     * {0:false, 1:true, 2:true} give the ids of items 1 and 2.
     */
    public ArrayList<String> getCheckedIds() {
        checkedIds.clear();
        if (checkedStates.size() != 0) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    checkedIds.add(shopData.getResult_data().getItems().get(i).getNum_iid());
                }
            }
        }
        return checkedIds;
    }

    /**
     * Uses the same walk as getCheckedIds but collects the item objects instead of their ids.
     */
    public List<BanKuaiShop.ResultDataBean.ItemsBean> getCheckedItems() {
        checkedItems.clear();
        if (checkedStates.size() != 0) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    checkedItems.add(shopData.getResult_data().getItems().get(i));
                }
            }
        }
        return checkedItems;
    }

    /**
     * Handles clicks on the icon and, in mode 1, on the share text; clicks on the root view go to
     * the adapter instead.
     */
    class ShareZhuanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private ImageView iconView;
        private TextView originalPriceView;//原价
        private TextView priceView;//优惠券后的价格
        private TextView couponView;//优惠券金额
        private TextView soldView;//已抢
        private TextView rebateView;//返利价格
        private LinearLayout shareLayout;
        private CheckBox checkBox;
        private TextView integralView;
        private TextView shareView;
        private MyProgress progressBar;

        ShareZhuanViewHolder(View itemView, int viewType) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.linear_title);
            this.iconView = (ImageView) itemView.findViewById(R.id.linear_icon);
            this.iconView.setOnClickListener(this);
            this.originalPriceView = (TextView) itemView.findViewById(R.id.linear_zongjia);
            // ORs in the strike-through flag so the original price is drawn crossed out while the
            // paint's other flags are kept.
            this.originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            this.rebateView = (TextView) itemView.findViewById(R.id.linear_fanlijia);
            this.priceView = (TextView) itemView.findViewById(R.id.linear_price);
            this.soldView = (TextView) itemView.findViewById(R.id.linear_yiqiang);
            this.couponView = (TextView) itemView.findViewById(R.id.linear_jian);
            integralView = (TextView) itemView.findViewById(R.id.share_zhuan_jifen);
            shareView = (TextView) itemView.findViewById(R.id.share_zhuan_text_icon);
            // In any other mode the share text gets neither a listener here nor a tag in
            // bindItemView.
            if (viewMode==1)this.shareView.setOnClickListener(this);
            this.progressBar = (MyProgress) itemView.findViewById(R.id.progressBar);
            this.shareLayout = (LinearLayout) itemView.findViewById(R.id.share_zhuan_ll);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.linear_checkbox);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; both checks run, but a view can match only one of the two
            // ids.
            if (v.getId() == R.id.share_zhuan_text_icon && shareClickListener != null) {
                shareClickListener.onItemLongClick(v, ((int) v.getTag()));
            }
            if (v.getId() == R.id.linear_icon && iconClickListener != null) {
                iconClickListener.onItemTouch(v, ((int) v.getTag()));
            }
        }
    }

    /**
     * The adapter extends RecyclerView.Adapter without a type argument, so holders arrive as the
     * base type and are cast to the one type that inflateViewHolder creates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView(((ShareZhuanViewHolder) holder), position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
