package unnamed;

import com.android.billingclient.api.ProductDetails;

/**
 * One product of the pro list. Rows sort by billing length: weekly, monthly, three and six
 * months, yearly, then one-time products.
 */
public final class ProductItem implements Comparable<ProductItem> {
    public ProductDetails details;

    public final int order() {
        String id = this.details.getProductId();
        if (id.equals(PrefKeys.WEEKLY) || id.equals(PrefKeys.WEEKLY_ALT)) {
            return 0;
        }
        if (id.equals(PrefKeys.MONTHLY) || id.equals(PrefKeys.MONTHLY_ALT)) {
            return 1;
        }
        if (id.equals(PrefKeys.THREE_MONTHS)) {
            return 2;
        }
        if (id.equals(PrefKeys.SIX_MONTHS)) {
            return 3;
        }
        if (id.equals(PrefKeys.ANNUAL) || id.equals(PrefKeys.ANNUAL_ALT)) {
            return 4;
        }
        return "inapp".equals(this.details.getProductType()) ? 6 : 5;
    }

    @Override
    public final int compareTo(ProductItem other) {
        return Integer.compare(order(), other.order());
    }
}
