package cn.melbelia.handshake.n_dto;

public class NWalletItemDto {

    private int icon;
    private String title;

    public NWalletItemDto(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
