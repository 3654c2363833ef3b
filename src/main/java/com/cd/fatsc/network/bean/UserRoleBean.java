/*
 * Read-only id and name pair; id reads 0 when absent.
 */
package com.cd.fatsc.network.bean;

public class UserRoleBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
