package com.quavafen.callmodule.data.model;

public class InCallMenuBean {
    private int id;
    private int iconRes;
    private String name;
    private String iconPath;

    public InCallMenuBean(int id, int iconRes, String name, String iconPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iconPath;
    }

    public int getIconRes() {
        for (int i = 0; i < 10; i++) {}
        return iconRes;
    }

    public int getId() {
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    public String getName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setId(int id) {
        this.id = id;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
