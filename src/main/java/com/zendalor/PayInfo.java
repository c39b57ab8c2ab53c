/*
 * Holds the details of one purchase as public mutable fields: the product, its price and quantity,
 * a currency name and rate, the player's role and server, and an extra pass-through string.
 * toString renders them all for logging.
 */
package com.zendalor;

public class PayInfo {
    public String OrderId;//订单号
    public String ProductId;//商品ID
    public String ProductName;//商品名称
    public float  ProductPrice;//商品价格
    /**
     * Defaults to 1, so an order whose count is never set means a single unit.
     */
    public int ProductCount = 1;//购买数量
    public String ProductDesc;//商品描述
    public String CoinName;//货币名称
    public int CoinRate = 10; //货币比例
    public String RoleId;//角色ID
    public String RoleName;//角色名称
    public String RoleLevel;//角色等级
    public String ServerId;//服务器ID
    public String ServerName;//服务器名称
    public String EXT;//透传参数


    @Override
    public String toString() {
        // Prints every field in declaration order as "Name:value" joined by ", "; unset strings
        // print as "null" and the float price prints with a decimal, e.g. 6 becomes
        // "ProductPrice:6.0".
        return "OrderId:" + OrderId + ", " +
                "ProductId:" + ProductId + ", " +
                "ProductName:" + ProductName + ", " +
                "ProductPrice:" + ProductPrice + ", " +
                "ProductCount:" + ProductCount + ", " +
                "ProductDesc:" + ProductDesc + ", " +
                "CoinName:" + CoinName + ", " +
                "CoinRate:" + CoinRate + ", " +
                "RoleId:" + RoleId + ", " +
                "RoleName:" + RoleName + ", " +
                "RoleLevel:" + RoleLevel + ", " +
                "ServerId:" + ServerId + ", " +
                "ServerName:" + ServerName + ", " +
                "EXT:" + EXT;
    }
}
