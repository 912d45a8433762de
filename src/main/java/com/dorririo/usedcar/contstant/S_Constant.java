package com.dorririo.usedcar.contstant;

/**
 * 常量：车源状态、支付状态、消息类型、验证码类型（与服务器约定的值）
 */
public class S_Constant {
	// 验证码类型
	public static final int RegisterCode = 1; // 注册
	public static final int ResetCode = 2; // 重置密码

	// 车源状态
	public static final int Checking = 1; // 审核中
	public static final int Refuse = 2; // 未通过
	public static final int Ready = 3; // 在售
	public static final int Already = 6; // 已售

	// 订单支付状态
	public static final int NonPay = 1; // 未付款
	public static final int FailPay = 2; // 已失效
	public static final int AlPay = 4; // 已付款

	// 消息类型
	public static final int orderMsg = 3; // 订单消息
}
