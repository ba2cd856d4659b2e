package com.lanroza.aghatisweets.model.OneShop.cartPriceRule;

/**
 * The "action_condition" node of a cart price rule. Nothing reads its content.
 */
public class ActionCondition {
}
