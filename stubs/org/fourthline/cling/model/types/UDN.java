package org.fourthline.cling.model.types;

/**
 * Stand-in for Cling's unique device name (org.fourthline.cling.model.types.UDN): a device's
 * identifier, shown as "uuid:&lt;identifier&gt;".
 */
public class UDN {

    private final String identifier;

    public UDN(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && identifier.equals(((UDN) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return "uuid:" + identifier;
    }
}
