/*
 * Gathers the data for one order's detail view into a single object: client, master, order,
 * master-order, user-sub data, a commission string, lists of beneficiaries and add-on orders, and
 * an investment order detail. Unlike most beans in this package it does not extend MyEntity, so it
 * inherits only from Object. Each accessor stores or returns the reference as given, with no copy
 * and no default.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class GetWorkBenchOrderDetailResBean {

    private ClientBean client;
    private MasterBean master;
    private OrderBean order;
    private MastorderlistBean mastorderlist;
    private UsersubBean usersub;
    private String commission;//核算
    /**
     * Both lists are kept by reference and default to null, so an order with no entries can reach
     * callers as null rather than as an empty list.
     */
    private List<ShouYiRenBean> beneficiarylist;//受益人列表
    private List<FuJiaXianBean> addorderlist;//附加险
    /**
     * Nothing ties this to the insurance-side fields above: both kinds may be set, or neither.
     * Readers should test each one for null on its own.
     */
    private InvestOrderDetailBean investOrderDetail;//理财产品
    public InvestOrderDetailBean getInvestOrderDetail() {
        return investOrderDetail;
    }

    public void setInvestOrderDetail(InvestOrderDetailBean investOrderDetail) {
        this.investOrderDetail = investOrderDetail;
    }
    /**
     * The commission stays as text. Parse it, and guard against null, before doing any
     * calculation.
     */
    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
    public UsersubBean getUsersub() {
        return usersub;
    }

    public void setUsersub(UsersubBean usersub) {
        this.usersub = usersub;
    }
    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public List<ShouYiRenBean> getBeneficiarylist() {
        return beneficiarylist;
    }

    public void setBeneficiarylist(List<ShouYiRenBean> beneficiarylist) {
        this.beneficiarylist = beneficiarylist;
    }

    public List<FuJiaXianBean> getAddorderlist() {
        return addorderlist;
    }

    public void setAddorderlist(List<FuJiaXianBean> addorderlist) {
        this.addorderlist = addorderlist;
    }

    public MastorderlistBean getMastorderlist() {
        return mastorderlist;
    }

    public void setMastorderlist(MastorderlistBean mastorderlist) {
        this.mastorderlist = mastorderlist;
    }
    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }


}
