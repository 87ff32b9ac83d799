package com.valdeza.seat.entity.pay;

public class Coupon {
    public long coupId; // 优惠券编号
    public long payId; // pay_id 编号
    public int status; // 状态
    public String timeCreate;
    public String timeUpdate;
    public String timeUse;

    public float money; // 优惠金额
    public float moneyActual; // 实际优惠金额

    public static class CouponRule{
        public long ruleId;  //规则编号
        public String desp; //规则描述
        public int coupType; //规则生效影响的业务类型
        public String rule; //规则具体内容
        public float moneySingle; //单次优惠金额
        public String timeCreate; //创建时间
        public String timeStart; //生效开始时间
        public String timeEnd;  //生效结束时间
        public int status; //生效状态

    }

    public CouponRule payCouponRule;
}
