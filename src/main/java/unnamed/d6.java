/*
 * Holds the data of a Kotlin callable reference (receiver, owner class, name, signature, arity and
 * flags) and gives it value semantics: two instances are equal, and hash alike, when every stored
 * field matches. The owner lookup goes through Kotlin's Reflection, and toString renders the
 * object the way Kotlin prints lambdas.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.PackageReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.io.Serializable;
import java.util.Objects;

public class d6 implements FunctionBase, Serializable {

    /**
     * The receiver may be null; Objects.equals and the 0 hash make two null receivers match each
     * other.
     */
    protected final Object receiver;
    private final int arity;
    private final int flags;
    private final boolean isTopLevel;
    private final String name;
    private final Class owner;
    private final String signature;

    public d6(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // The only constructor fixes isTopLevel at false, so every hash gets the constant 1237
        // from it.
        this.isTopLevel = false;
        this.arity = arity;
        // The lowest bit of flags is dropped: flags 5 (binary 101) is stored as 2.
        this.flags = flags >> 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof d6)) {
            return false;
        } else {
            d6 reference = (d6) other;
            // Receiver and owner go through Objects.equals, which accepts null; name and signature
            // are dereferenced directly.
            return this.isTopLevel == reference.isTopLevel
                    && this.arity == reference.arity
                    && this.flags == reference.flags
                    && Objects.equals(this.receiver, reference.receiver)
                    && Objects.equals(this.owner, reference.owner)
                    && this.name.equals(reference.name)
                    && this.signature.equals(reference.signature);
        }
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    /**
     * Returns null when owner is null. Because isTopLevel is false, a non-null owner always goes
     * to Reflection.getOrCreateKotlinClass.
     */
    public KDeclarationContainer getOwner() {
        Class owner = this.owner;
        if (owner == null) {
            return null;
        } else if (this.isTopLevel) {
            return new PackageReference(owner, "");
        } else {
            return Reflection.getOrCreateKotlinClass(owner);
        }
    }

    @Override
    public int hashCode() {
        Object receiver = this.receiver;
        int receiverHash;
        if (receiver != null) {
            receiverHash = receiver.hashCode();
        } else {
            receiverHash = 0;
        }

        Class owner = this.owner;
        int ownerHash;
        if (owner != null) {
            ownerHash = owner.hashCode();
        } else {
            ownerHash = 0;
        }

        // Combines the fields with multiplier 31, in the same order equals checks them. The
        // boolean adds 1231 or 1237, as Boolean.hashCode does, and a null receiver or owner adds
        // 0.
        return (((((receiverHash * 31 + ownerHash) * 31 + this.name.hashCode()) * 31 + this.signature.hashCode()) * 31 + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity)
                * 31
                + this.flags;
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
