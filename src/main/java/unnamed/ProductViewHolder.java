/*
 * Shows one row of the pro product list and handles taps on it. The holder reads and writes the
 * adapter's selectedIndex, items and activity. A tap on the card stores the new index and redraws
 * every row. It then hands the chosen ProductDetails to the host screen: InAppProActivity gets
 * bindProductDetails, and on OnBoardingActivity the current pager page gets showProduct.
 * showSelected restyles the chosen row in the theme's primary colour and springs the card back to
 * full scale, while setHighlighted and setBadge set its outline, elevation and label.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the pro list (layout product_row). A tap makes it the chosen product.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SubscriptionListAdapter adapter;
    public final MaterialCardView cardView;
    public final ImageView checkIcon;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView periodText;
    public final TextView trialText;
    public final TextView discountText;
    public final TextView badgeText;

    public ProductViewHolder(SubscriptionListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardView = view.findViewById(R.id.product_card);
        this.checkIcon = view.findViewById(R.id.product_check);
        this.titleText = view.findViewById(R.id.product_title);
        this.priceText = view.findViewById(R.id.product_price);
        this.periodText = view.findViewById(R.id.product_period);
        this.trialText = view.findViewById(R.id.product_trial);
        this.discountText = view.findViewById(R.id.product_discount);
        this.badgeText = view.findViewById(R.id.product_badge);
        // Only the card listens for taps, so a tap that lands outside it inside the row does
        // nothing.
        this.cardView.setOnClickListener(this);
    }

    /**
     * The chosen row: checked, outlined, coloured and at full size.
     */
    public final void showSelected() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the resolved colour ends up in typedValue.data, which the four
        // text colours below use.
        this.adapter.activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        this.checkIcon.setImageResource(R.drawable.ic_radio_checked);
        setHighlighted(true);
        this.titleText.setTextColor(typedValue.data);
        this.priceText.setTextColor(typedValue.data);
        this.periodText.setTextColor(typedValue.data);
        this.trialText.setTextColor(typedValue.data);
        // The card animates only when its scale is not already 1, so a row that is already full
        // size starts no animator.
        if (this.cardView.getScaleX() != 1f) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(this.cardView, "scaleX", this.cardView.getScaleX(), 1f),
                    ObjectAnimator.ofFloat(this.cardView, "scaleY", this.cardView.getScaleY(), 1f));
            animatorSet.setDuration(150L);
            // The overshoot makes the card pass slightly beyond full size before it settles at 1.
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.start();
        }
    }

    public final void setHighlighted(boolean highlighted) {
        // These sizes are dp turned into pixels. At density 3 a highlighted card has a 6 px
        // outline and 12 px elevation, and a plain one has no outline and 3 px.
        float density = this.itemView.getResources().getDisplayMetrics().density;
        this.cardView.setStrokeWidth(highlighted ? (int) (2 * density) : 0);
        this.cardView.setCardElevation(highlighted ? 4 * density : density);
    }

    /**
     * The small label beside the plan name (best value, free trial); primary badges stand out.
     */
    public final void setBadge(boolean visible, boolean primary, int textRes) {
        if (!visible) {
            this.badgeText.setVisibility(View.GONE);
            return;
        }
        this.badgeText.setText(textRes);
        // A badge that is not primary is drawn at 80% opacity.
        this.badgeText.setAlpha(primary ? 1f : 0.8f);
        this.badgeText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        SubscriptionListAdapter adapter = this.adapter;
        // NO_POSITION means the row has no place in the adapter right now. A tap on the row that
        // is already chosen changes nothing, so nothing is rebound or sent to the screen.
        if (position == RecyclerView.NO_POSITION || position == adapter.selectedIndex) {
            return;
        }
        adapter.selectedIndex = position;
        // Every row is rebound, so the row that was chosen before is redrawn along with the new
        // one.
        adapter.notifyDataSetChanged();
        if (adapter.activity instanceof InAppProActivity) {
            ((InAppProActivity) adapter.activity).bindProductDetails(adapter.items.get(position).details);
        } else if (adapter.activity instanceof OnBoardingActivity) {
            OnBoardingPage page = ((OnBoardingActivity) adapter.activity).pagerAdapter.currentFragment();
            // When no page is current, only the list's selection changes.
            if (page != null) {
                page.showProduct(adapter.items.get(position).details);
            }
        }
    }
}
