package com.ixrovio.universecard.entity;

/**
 * One bound card in the card picker: logo url, holder name, card tail (weihao), reserved phone,
 * card id, bank name and whether it is ticked.
 */
public class SelectYhkWithWbBean {

    private String icon;
    private String name;
    private String weihao;
    private String phone;
    private String cardId;
    private String bankName;
    private boolean select;

    public SelectYhkWithWbBean(String icon, String name, String weihao, String phone, String cardId,
                               String bankName, boolean select) {
        this.icon = icon;
        this.name = name;
        this.weihao = weihao;
        this.phone = phone;
        this.cardId = cardId;
        this.bankName = bankName;
        this.select = select;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getWeihao() {
        return weihao;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardId() {
        return cardId;
    }

    public String getBankName() {
        return bankName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
