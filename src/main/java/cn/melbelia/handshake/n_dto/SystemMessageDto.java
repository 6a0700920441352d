package cn.melbelia.handshake.n_dto;

public class SystemMessageDto {

    private int id;
    private int type;
    private int messageType;
    private int operations;
    private int isRead;
    private int orderType;
    private int orderTarget;
    private long createTime;
    private String title;
    private String content;
    private String avatar;
    private String nikeName;
    private String hxId;
    private int orderId;
    private int orderItemId;
    private int commentId;
    private int ectStatus;
    private String evauationContent;
    private String newReplyContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getOperations() {
        return operations;
    }

    public void setOperations(int operations) {
        this.operations = operations;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderTarget() {
        return orderTarget;
    }

    public void setOrderTarget(int orderTarget) {
        this.orderTarget = orderTarget;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getEctStatus() {
        return ectStatus;
    }

    public void setEctStatus(int ectStatus) {
        this.ectStatus = ectStatus;
    }

    public String getEvauationContent() {
        return evauationContent;
    }

    public void setEvauationContent(String evauationContent) {
        this.evauationContent = evauationContent;
    }

    public String getNewReplyContent() {
        return newReplyContent;
    }

    public void setNewReplyContent(String newReplyContent) {
        this.newReplyContent = newReplyContent;
    }
}
