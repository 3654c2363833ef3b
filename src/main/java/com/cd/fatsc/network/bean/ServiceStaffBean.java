/*
 * Read-only staff record: id, username, headimg, label, intro, a score string, and int service_num
 * and work_year.
 */
package com.cd.fatsc.network.bean;

public class ServiceStaffBean {
    private int id;
    private String username;
    private String headimg;
    private String label;
    /**
     * score is a string here, unlike service_num and work_year, so it must be parsed before any
     * numeric use.
     */
    private String score;
    private int service_num;
    private int work_year;
    private String intro;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLabel() {
        return label;
    }

    public String getScore() {
        return score;
    }

    public int getService_num() {
        return service_num;
    }

    public int getWork_year() {
        return work_year;
    }

    public String getIntro() {
        return intro;
    }
}
