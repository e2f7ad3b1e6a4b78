/*
 * Shows billing products as selectable cards in a RecyclerView and keeps a purchase screen or
 * onboarding page in step with the chosen one. loadProducts rebuilds items from ProductDetails,
 * may take a base price from the product whose id is the first onboarding page name, sorts, picks
 * selectedIndex and passes the selected product to the host activity. onBindViewHolder draws each
 * card with title, period, price, trial line and a percent-off label computed against
 * basePriceMicros, keeping the largest label in maxDiscount. updateProducts resets maxDiscount,
 * reloads and refreshes every row.
 */
package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class SubscriptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final Activity activity;
    /**
     * Product id to preselect; when it is null or absent from the list, a weighted random default
     * is picked instead.
     */
    public String selectedProductId;
    /**
     * Counts successful binds; only the constructor resets it, so it keeps growing across
     * updateProducts calls.
     */
    public int boundCount;
    /**
     * Reference price in micros for discount labels; -1 means unknown, and it stays -1 when the
     * constructor gets 0 or less.
     */
    public long basePriceMicros;
    public final ArrayList<ProductItem> items = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Largest discount percent shown since the last updateProducts; binds only ever raise it.
     */
    public int maxDiscount = 0;

    public SubscriptionListAdapter(Activity recentAppCompatActivity, long j, ArrayList<ProductDetails> arrayList, String str) {
        this.boundCount = 0;
        this.basePriceMicros = -1;
        this.selectedProductId = str;
        this.activity = recentAppCompatActivity;
        if (j > 0) {
            this.basePriceMicros = j;
        }
        loadProducts(arrayList, recentAppCompatActivity);
        this.inflater = (LayoutInflater) recentAppCompatActivity.getSystemService("layout_inflater");
        this.boundCount = 0;
    }

    public final void loadProducts(List<ProductDetails> list, Activity activity) {
        ArrayList<ProductItem> arrayList = this.items;
        // Clearing first lets this run again on reload without duplicating rows.
        arrayList.clear();
        for (ProductDetails details : list) {
            // The base price is read only while none is known, from the product whose id equals
            // the first onboarding page name. It is also pushed to the host's loader so its
            // discount is recomputed.
            if (this.basePriceMicros <= 0 && details.getProductId().equals(OnBoardingActivity.pageNames[0])) {
                try {
                    long priceMicros = AppLoader.getPriceMicros(details);
                    this.basePriceMicros = priceMicros;
                    if (activity instanceof InAppProActivity && ((InAppProActivity) activity).appLoader != null) {
                        ((InAppProActivity) activity).appLoader.selectedPriceMicros = priceMicros;
                        ((InAppProActivity) activity).appLoader.updateDiscount();
                    } else if (activity instanceof OnBoardingActivity && ((OnBoardingActivity) activity).appLoader != null) {
                        ((OnBoardingActivity) activity).appLoader.selectedPriceMicros = priceMicros;
                        ((OnBoardingActivity) activity).appLoader.updateDiscount();
                    }
                } catch (Exception e) {
                    // price could not be read; the product is still listed
                }
            }
            ProductItem productItem = new ProductItem();
            productItem.details = details;
            arrayList.add(productItem);
        }
        this.selectedIndex = 0;
        // Sorting uses ProductItem's natural order, so every index below refers to the sorted
        // list, and the preselect search must come after it.
        Collections.sort(arrayList);
        int preselectedIndex = -1;
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                break;
            }
            if (arrayList.get(i).details.getProductId().equals(this.selectedProductId)) {
                preselectedIndex = i;
                break;
            }
            i++;
        }
        if (preselectedIndex >= 0 && preselectedIndex < arrayList.size()) {
            this.selectedIndex = preselectedIndex;
        } else {
            // 90% of the time a subscription is preselected, otherwise the one-time purchase
            boolean preferSubscription = new Random().nextInt(100) < 90;
            int inAppIndex = -1;
            int shortSubIndex = -1;
            int otherSubIndex = -1;
            // Records the first short-period subscription (weekly or monthly ids), the first other
            // subscription and the first one-time product.
            for (int index = 0; index < arrayList.size(); index++) {
                ProductDetails product = arrayList.get(index).details;
                if (product.getProductType().equals("subs")) {
                    if (product.getProductId().equals(PrefKeys.MONTHLY) || product.getProductId().equals(PrefKeys.MONTHLY_ALT) || product.getProductId().equals(PrefKeys.WEEKLY) || product.getProductId().equals(PrefKeys.WEEKLY_ALT)) {
                        if (shortSubIndex == -1) {
                            shortSubIndex = index;
                        }
                    } else if (otherSubIndex == -1) {
                        otherSubIndex = index;
                    }
                } else if (product.getProductType().equals("inapp") && inAppIndex == -1) {
                    inAppIndex = index;
                }
            }
            // A weekly or monthly plan wins over longer ones. Example: sorted items [lifetime
            // inapp, annual subs] with preferSubscription true give subIndex 1 and selectedIndex
            // 1; with false, index 0. If no candidate exists, selectedIndex stays 0.
            int subIndex = shortSubIndex != -1 ? shortSubIndex : otherSubIndex;
            if (preferSubscription) {
                if (subIndex != -1) {
                    this.selectedIndex = subIndex;
                } else if (inAppIndex != -1) {
                    this.selectedIndex = inAppIndex;
                }
            } else if (inAppIndex != -1) {
                this.selectedIndex = inAppIndex;
            } else if (subIndex != -1) {
                this.selectedIndex = subIndex;
            }
        }
        if (activity instanceof InAppProActivity) {
            InAppProActivity inAppProActivity = (InAppProActivity) activity;
            // The size check passes null for an empty list, where selectedIndex is 0.
            inAppProActivity.bindProductDetails(arrayList.size() > this.selectedIndex ? arrayList.get(this.selectedIndex).details : null);
            return;
        }
        if (activity instanceof OnBoardingActivity) {
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) activity;
            ProductDetails selectedProduct = arrayList.size() > this.selectedIndex ? arrayList.get(this.selectedIndex).details : null;
            // Every onboarding page is an OnBoardingPage; only the premium page acts on it.
            OnBoardingPage fragment = onBoardingActivity.pagerAdapter.currentFragment();
            if (fragment != null) {
                ((OnBoardingPage) fragment).showProduct(selectedProduct);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String suffix;
        String title;
        int months;
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        View view = holder.itemView;
        ArrayList<ProductItem> arrayList = this.items;
        ProductItem productItem = arrayList.get(i);
        long j = -1;
        // Rows without product details are hidden (8 is View.GONE) and are not counted in
        // boundCount.
        if (productItem == null || productItem.details == null) {
            view.setVisibility(8);
            return;
        }
        ProductDetails item = productItem.details;
        if (AppUtils.shouldAnimate(this.activity)) {
            // The entry animation is posted to the view's queue rather than run during binding.
            view.post(new IndexedRunnable(11, this, holder, false));
        }
        // Selection is compared with the holder's binding position, so the highlight follows
        // selectedIndex on each bind.
        if (this.selectedIndex == holder.getBindingAdapterPosition()) {
            holder.showSelected();
        } else {
            TypedValue typedValue = new TypedValue();
            Context context = holder.adapter.activity;
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true);
            ImageView imageView = holder.checkIcon;
            Resources resources = context.getResources();
            imageView.setImageDrawable(resources.getDrawable(2131231130, theme));
            holder.setHighlighted(false);
            theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true);
            holder.titleText.setTextColor(typedValue.data);
            holder.priceText.setTextColor(typedValue.data);
            holder.periodText.setTextColor(typedValue.data);
            holder.trialText.setTextColor(typedValue.data);
            View cardView = holder.cardView;
            // The scale-down to 0.97 is skipped when the card is already at that scale, so
            // rebinding an unselected card does not restart the animation.
            if (cardView.getScaleX() != 0.97f) {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(cardView, "scaleX", cardView.getScaleX(), 0.97f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(cardView, "scaleY", cardView.getScaleY(), 0.97f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                animatorSet.setDuration(150L);
                animatorSet.setInterpolator(new OvershootInterpolator());
                animatorSet.start();
            }
        }
        long basePrice = this.basePriceMicros;
        TextView textView = holder.discountText;
        if (basePrice == -1) {
            textView.setVisibility(8);
        }
        // Price text size is reset to 18sp on every bind because the trial branch shrinks it to
        // 17sp and holders are reused.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.priceText, 12, 18, 1, TypedValue.COMPLEX_UNIT_SP);
        holder.priceText.setTextSize(2, 18.0f);
        if (item.getProductType().equals("inapp")) {
            if (item.getProductId().equals(PrefKeys.LIFETIME)) {
                holder.periodText.setText("");
                holder.titleText.setText("Once");
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = item.getOneTimePurchaseOfferDetails();
                holder.priceText.setText(oneTimePurchaseOfferDetails.getFormattedPrice());
                holder.setBadge(true, true, 2131951654);
                holder.trialText.setVisibility(8);
                boolean weeklySelected = OnBoardingActivity.pageNames[0].equals(PrefKeys.WEEKLY) || OnBoardingActivity.pageNames[0].equals(PrefKeys.WEEKLY_ALT);
                // The one-time price is compared with months set to 12, the same parameter that is
                // 1, 6 or 12 for subscriptions. The weekly flag is set when the base product is a
                // weekly plan.
                int discount = AppUtils.computePercent(this.basePriceMicros, weeklySelected, oneTimePurchaseOfferDetails.getPriceAmountMicros(), 12);
                // The label needs a value from 1 to 95 and more than one product; -1 or anything
                // outside that range hides it.
                if (discount != -1 && arrayList.size() > 1 && discount > 0 && discount <= 95) {
                    if (this.maxDiscount < discount) {
                        this.maxDiscount = discount;
                    }
                    textView.setText(discount + "% OFF");
                    textView.setVisibility(0);
                } else {
                    textView.setVisibility(8);
                }
            } else {
                holder.setBadge(false, false, 0);
                textView.setVisibility(8);
                holder.trialText.setVisibility(8);
            }
        } else {
            ProductDetails.SubscriptionOfferDetails offerDetails = AppLoader.pickBestOffer(item);
            if (offerDetails == null) {
                holder.setBadge(false, false, 0);
                holder.priceText.setText("-");
                holder.trialText.setVisibility(8);
            } else {
                ProductDetails.PricingPhases pricingPhases = offerDetails.getPricingPhases();
                List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases != null ? pricingPhases.getPricingPhaseList() : null;
                // The last pricing phase supplies the regular price shown, while the first phase's
                // billing period is used as the trial length further down.
                ProductDetails.PricingPhase pricingPhase = (pricingPhaseList == null || pricingPhaseList.isEmpty()) ? null : pricingPhaseList.get(pricingPhaseList.size() - 1);
                boolean isFreeTrial = AppLoader.isFreeTrial(offerDetails);
                // Each known plan sets the period suffix, title and month count for the discount.
                // The label is hidden when the plan is the base product's own plan, because it
                // would be compared with itself.
                if (PrefKeys.WEEKLY.equals(item.getProductId()) || PrefKeys.WEEKLY_ALT.equals(item.getProductId())) {
                    if (OnBoardingActivity.pageNames[0].equals(PrefKeys.WEEKLY) || OnBoardingActivity.pageNames[0].equals(PrefKeys.WEEKLY_ALT)) {
                        textView.setVisibility(8);
                    }
                    suffix = "/week";
                    title = "Weekly";
                    months = 1;
                } else if (PrefKeys.MONTHLY.equals(item.getProductId()) || PrefKeys.MONTHLY_ALT.equals(item.getProductId())) {
                    if (OnBoardingActivity.pageNames[0].equals(PrefKeys.MONTHLY) || OnBoardingActivity.pageNames[0].equals(PrefKeys.MONTHLY_ALT)) {
                        textView.setVisibility(8);
                    }
                    suffix = "/month";
                    title = "Monthly";
                    months = 1;
                } else if (PrefKeys.SIX_MONTHS.equals(item.getProductId())) {
                    if (OnBoardingActivity.pageNames[0].equals(PrefKeys.SIX_MONTHS)) {
                        textView.setVisibility(8);
                    }
                    suffix = "/6 months";
                    title = "Six Monthly";
                    months = 6;
                } else {
                    if (PrefKeys.ANNUAL.equals(item.getProductId())) {
                        if (OnBoardingActivity.pageNames[0].equals(PrefKeys.ANNUAL)) {
                            textView.setVisibility(8);
                        }
                        suffix = "/year";
                        title = "Yearly";
                        months = 12;
                    } else {
                        // Unknown subscription ids show no title or suffix and count as one month.
                        suffix = "";
                        title = suffix;
                        months = 1;
                    }
                }
                String formattedPrice = pricingPhase != null ? pricingPhase.getFormattedPrice() : "-";
                holder.periodText.setText(suffix);
                holder.titleText.setText(title);
                holder.priceText.setText(formattedPrice);
                if (isFreeTrial && pricingPhaseList != null && !pricingPhaseList.isEmpty()) {
                    holder.setBadge(true, false, 2131951789);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.priceText, 12, 17, 1, TypedValue.COMPLEX_UNIT_SP);
                    holder.priceText.setTextSize(2, 17.0f);
                    String trialPeriod = AppLoader.formatSubscriptionPeriod(pricingPhaseList.get(0).getBillingPeriod(), false);
                    String formattedPrice2 = pricingPhase != null ? pricingPhase.getFormattedPrice() : null;
                    String currency;
                    String zeroPrice;
                    // build a zero price in the currency format of the regular price
                    if (formattedPrice2 != null && !formattedPrice2.isEmpty() && !(currency = formattedPrice2.replaceAll("[0-9.,\\s]", "").trim()).isEmpty()) {
                        zeroPrice = formattedPrice2.trim().endsWith(currency) ? "0 ".concat(currency) : currency.concat("0");
                    } else {
                        zeroPrice = "$0";
                    }
                    // The string resource is formatted with the zero price first and the
                    // lower-cased trial period second.
                    holder.trialText.setText(String.format(this.activity.getString(2131952053), zeroPrice, trialPeriod.toLowerCase()));
                    holder.trialText.setVisibility(0);
                    textView.setVisibility(8);
                } else {
                    holder.setBadge(false, false, 0);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.priceText, 12, 18, 1, TypedValue.COMPLEX_UNIT_SP);
                    holder.priceText.setTextSize(2, 18.0f);
                    holder.trialText.setVisibility(8);
                    // Without a pricing phase, the price passed on is -1.
                    long priceMicros = pricingPhase != null ? pricingPhase.getPriceAmountMicros() : j;
                    boolean weeklySelected = OnBoardingActivity.pageNames[0].equals(PrefKeys.WEEKLY) || OnBoardingActivity.pageNames[0].equals(PrefKeys.WEEKLY_ALT);
                    int discount = AppUtils.computePercent(this.basePriceMicros, weeklySelected, priceMicros, months);
                    // Only discounts from 1 to 95 percent are shown; unlike the one-time branch,
                    // this one can show a label when the list holds a single product.
                    if (discount > 0 && discount <= 95) {
                        if (this.maxDiscount < discount) {
                            this.maxDiscount = discount;
                        }
                        textView.setText(discount + "% OFF");
                        textView.setVisibility(0);
                    } else {
                        textView.setVisibility(8);
                    }
                }
            }
        }
        this.boundCount++;
        // Once boundCount reaches size minus one and the host is onboarding, the page is told the
        // products are bound. The count is never reset here, so this fires again on every later
        // bind; with 3 products it first fires on the second bind.
        if (this.boundCount < arrayList.size() - 1 || !(this.activity instanceof OnBoardingActivity)) {
            return;
        }
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.activity;
        OnBoardingPage fragment = onBoardingActivity.pagerAdapter.currentFragment();
        if (fragment != null) {
            ((OnBoardingPage) fragment).onProductsBound();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card layout is inflated without attaching it, because RecyclerView adds the view
        // itself.
        return new ProductViewHolder(this, this.inflater.inflate(2131558628, viewGroup, false));
    }

    public final void updateProducts(List<ProductDetails> list, Activity activity) {
        this.maxDiscount = 0;
        loadProducts(list, activity);
        // notifyDataSetChanged rebinds every row, which rebuilds maxDiscount from zero.
        notifyDataSetChanged();
        // The host receives the selected product again here, after the rows are refreshed.
        if (activity instanceof InAppProActivity) {
            InAppProActivity inAppProActivity = (InAppProActivity) activity;
            ArrayList<ProductItem> arrayList = this.items;
            inAppProActivity.bindProductDetails(arrayList.size() > this.selectedIndex ? arrayList.get(this.selectedIndex).details : null);
            return;
        }
        if (activity instanceof OnBoardingActivity) {
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) activity;
            ArrayList<ProductItem> arrayList2 = this.items;
            ProductDetails selectedProduct = arrayList2.size() > this.selectedIndex ? arrayList2.get(this.selectedIndex).details : null;
            OnBoardingPage fragment = onBoardingActivity.pagerAdapter.currentFragment();
            if (fragment != null) {
                ((OnBoardingPage) fragment).showProduct(selectedProduct);
            }
        }
    }
}

