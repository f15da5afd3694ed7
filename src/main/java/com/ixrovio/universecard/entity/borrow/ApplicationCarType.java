/*
 * Holds only a status and a message, both public Strings that start null.
 */
package com.ixrovio.universecard.entity.borrow;

public class ApplicationCarType {
    public String status;
    public String msg;
}
