/*
 * Groups the four lists that make up one home-page payload, each with a getter and a setter that
 * store or return the list reference unchanged. No list is created or copied here, so each reads
 * null until set, and changes made by a caller are shared.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NHomeData {

    /**
     * The getter and setter names fix the bean property name, so renaming an accessor renames the
     * property for any bean-based tool.
     */
    private List<NIndexOrderParam> indexSpportOrders;
    /**
     * Shares its element type with indexNearServers; the two lists are separate fields and are
     * never merged.
     */
    private List<NIndexSkillParamExtend> indexSpportServers;
    private List<NHomeBannerDto> indexSupportAd;
    private List<NIndexSkillParamExtend> indexNearServers;

    public List<NIndexOrderParam> getIndexSpportOrders() {
        return indexSpportOrders;
    }

    public void setIndexSpportOrders(List<NIndexOrderParam> indexSpportOrders) {
        this.indexSpportOrders = indexSpportOrders;
    }

    public List<NIndexSkillParamExtend> getIndexSpportServers() {
        return indexSpportServers;
    }

    public void setIndexSpportServers(List<NIndexSkillParamExtend> indexSpportServers) {
        this.indexSpportServers = indexSpportServers;
    }

    public List<NHomeBannerDto> getIndexSupportAd() {
        return indexSupportAd;
    }

    public void setIndexSupportAd(List<NHomeBannerDto> indexSupportAd) {
        this.indexSupportAd = indexSupportAd;
    }

    public List<NIndexSkillParamExtend> getIndexNearServers() {
        return indexNearServers;
    }

    public void setIndexNearServers(List<NIndexSkillParamExtend> indexNearServers) {
        this.indexNearServers = indexNearServers;
    }

}
