/*
 * Immutable settings value built from a SyncSettingsBuilder. The constructor copies every field,
 * passing the map and set through FrozenMap.from and FrozenSet.from, and equals and hashCode are
 * defined over the fields. Loading the class runs a static block that builds one instance from a
 * fresh builder and hands the integer keys 1 to 31 to BuildInfo.fieldKey and MiscUtils.fieldKeys.
 * Nothing here checks for null, yet equals and hashCode call methods on the handler fields,
 * policyM and the two collections, so those must be set.
 */
package unnamed;

public class SyncSettings {
    public final int primaryId;
    public final int secondaryId;
    public final int tertiaryId;
    public final int quaternaryId;
    public final int slotE;
    public final int slotF;
    public final boolean enabled;
    public final Handler2 handlerH;
    public final Handler2 handlerI;
    public final int countJ;
    public final int countK;
    public final Handler2 handlerL;
    public final PolicySetting policyM;
    public final Handler2 handlerN;
    public final int levelO;
    public final FrozenMap settingsP;
    public final FrozenSet settingsQ;

    /**
     * Keys 1 to 31, one per constant, used only by the static block below.
     */
    private static final int FIELD_0 = 1;
    private static final int FIELD_1 = 2;
    private static final int FIELD_2 = 3;
    private static final int FIELD_3 = 4;
    private static final int FIELD_4 = 5;
    private static final int FIELD_5 = 6;
    private static final int FIELD_6 = 7;
    private static final int FIELD_7 = 8;
    private static final int FIELD_8 = 9;
    private static final int FIELD_9 = 10;
    private static final int FIELD_10 = 11;
    private static final int FIELD_11 = 12;
    private static final int FIELD_12 = 13;
    private static final int FIELD_13 = 14;
    private static final int FIELD_14 = 15;
    private static final int FIELD_15 = 16;
    private static final int FIELD_16 = 17;
    private static final int FIELD_17 = 18;
    private static final int FIELD_18 = 19;
    private static final int FIELD_19 = 20;
    private static final int FIELD_20 = 21;
    private static final int FIELD_21 = 22;
    private static final int FIELD_22 = 23;
    private static final int FIELD_23 = 24;
    private static final int FIELD_24 = 25;
    private static final int FIELD_25 = 26;
    private static final int FIELD_26 = 27;
    private static final int FIELD_27 = 28;
    private static final int FIELD_28 = 29;
    private static final int FIELD_29 = 30;
    private static final int FIELD_30 = 31;

    static {
        SyncSettingsBuilder builder = new SyncSettingsBuilder();
        new SyncSettings(builder);
        // Keys 1 to 4 and 30 to 31 go one at a time to BuildInfo.fieldKey; keys 5 to 29 go to
        // MiscUtils.fieldKeys in five groups of five, in ascending order.
        BuildInfo.fieldKey(FIELD_0);
        BuildInfo.fieldKey(FIELD_1);
        BuildInfo.fieldKey(FIELD_2);
        BuildInfo.fieldKey(FIELD_3);
        MiscUtils.fieldKeys(FIELD_4, FIELD_5, FIELD_6, FIELD_7, FIELD_8);
        MiscUtils.fieldKeys(FIELD_9, FIELD_10, FIELD_11, FIELD_12, FIELD_13);
        MiscUtils.fieldKeys(FIELD_14, FIELD_15, FIELD_16, FIELD_17, FIELD_18);
        MiscUtils.fieldKeys(FIELD_19, FIELD_20, FIELD_21, FIELD_22, FIELD_23);
        MiscUtils.fieldKeys(FIELD_24, FIELD_25, FIELD_26, FIELD_27, FIELD_28);
        BuildInfo.fieldKey(FIELD_29);
        BuildInfo.fieldKey(FIELD_30);
    }

    /**
     * Int and boolean fields are copied by value, and the handler and policy references are shared
     * with the builder; only settingsP and settingsQ go through a conversion.
     */
    public SyncSettings(SyncSettingsBuilder syncSettingsBuilder) {
        this.primaryId = syncSettingsBuilder.primaryId;
        this.secondaryId = syncSettingsBuilder.secondaryId;
        this.tertiaryId = syncSettingsBuilder.tertiaryId;
        this.quaternaryId = syncSettingsBuilder.quaternaryId;
        this.slotE = syncSettingsBuilder.slotE;
        this.slotF = syncSettingsBuilder.slotF;
        this.enabled = syncSettingsBuilder.enabled;
        this.handlerH = syncSettingsBuilder.handlerH;
        this.handlerI = syncSettingsBuilder.handlerI;
        this.countJ = syncSettingsBuilder.countJ;
        this.countK = syncSettingsBuilder.countK;
        this.handlerL = syncSettingsBuilder.handlerL;
        this.policyM = syncSettingsBuilder.policyM;
        this.handlerN = syncSettingsBuilder.handlerN;
        this.levelO = syncSettingsBuilder.levelO;
        this.settingsP = FrozenMap.from(syncSettingsBuilder.settingsP);
        this.settingsQ = FrozenSet.from(syncSettingsBuilder.settingsQ);
    }

    /**
     * Ints and the boolean are compared with ==, the handlers, policyM and settingsQ with equals,
     * and settingsP through EqualityHelper.areEqual. The exact getClass test means an instance of
     * a subclass never equals a plain SyncSettings, even with identical fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SyncSettings syncSettings = (SyncSettings) obj;
        return this.primaryId == syncSettings.primaryId && this.secondaryId == syncSettings.secondaryId && this.tertiaryId == syncSettings.tertiaryId && this.quaternaryId == syncSettings.quaternaryId && this.enabled == syncSettings.enabled && this.slotE == syncSettings.slotE && this.slotF == syncSettings.slotF && this.handlerH.equals(syncSettings.handlerH) && this.handlerI.equals(syncSettings.handlerI) && this.countJ == syncSettings.countJ && this.countK == syncSettings.countK && this.handlerL.equals(syncSettings.handlerL) && this.policyM.equals(syncSettings.policyM) && this.handlerN.equals(syncSettings.handlerN) && this.levelO == syncSettings.levelO && EqualityHelper.areEqual(syncSettings.settingsP, this.settingsP) && this.settingsQ.equals(syncSettings.settingsQ);
    }

    /**
     * Folds in every field that equals compares except policyM; leaving a field out still keeps
     * equal objects hashing alike. The multipliers 961, 29791, 28629151 and 887503681 are 31 to
     * the powers 2, 3, 5 and 6, and int arithmetic wraps on overflow. Any field added to equals
     * must be folded in here too.
     */
    public int hashCode() {
        int base = (((((((this.primaryId + 31) * 31 + this.secondaryId) * 31 + this.tertiaryId) * 31 + this.quaternaryId) * 28629151 + (this.enabled ? 1 : 0)) * 31 + this.slotE) * 31 + this.slotF) * 31;
        int withH = (this.handlerH.hashCode() + base) * 961;
        int withCounts = (((this.handlerI.hashCode() + withH) * 961 + this.countJ) * 31 + this.countK) * 31;
        int withL = (this.handlerL.hashCode() + withCounts) * 31;
        int withLevel = ((this.handlerN.hashCode() + (withL + 29791) * 31) * 31 + this.levelO) * 887503681;
        int withP = (this.settingsP.hashCode() + withLevel) * 31;
        return this.settingsQ.hashCode() + withP;
    }
}
