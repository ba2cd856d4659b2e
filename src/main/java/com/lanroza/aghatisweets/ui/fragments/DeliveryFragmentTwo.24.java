package com.lanroza.aghatisweets.ui.fragments;

import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.cartPriceRule.CartPriceRule;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.google.gson.Gson;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.List;

/**
 * Delivery screen fragment. Its view binding is also read by the cart price rule check to find the
 * promotion code state.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    /**
     * CheckcartPriceRules reads the activate button and the promotion code field from this only
     * when a matching condition carries a code. So the view must still exist when that check runs.
     */
    private FragmentDeliveryNewBinding binding;

    // Tests the stored cart price rules against the cart totals and the applied promotion code.
    public boolean CheckcartPriceRules() {
        // A missing slot response, a null rule list or an empty rule list all fall through to the
        // final false, so no rule means no match.
        if (new PrefManager().getOneSlotResponse(getContext()) != null) {
            if (new PrefManager().getOneSlotResponse(getContext()).getCartPriceRules() != null) {
                if (new PrefManager().getOneSlotResponse(getContext()).getCartPriceRules().size() > 0) {
                    // Every rule's condition and condition list must be non-null, and so must each
                    // condition's attribute name and operator. A null in any of them throws before
                    // any match is found.
                    List<CartPriceRule> items = new PrefManager().getOneSlotResponse(getContext()).getCartPriceRules();
                    // The result is an OR over all conditions of all rules. The first condition
                    // that passes returns true, and rules are tried in stored order.
                    for (int i = 0; i < items.size(); i++) {
                        for (int j = 0; j < items.get(i).getCondition().getConditions().size(); j++) {
                            // This is a substring test, so a "base_subtotal_with_discount"
                            // condition also enters this block. It is compared here against the
                            // plain base subtotal before the discounted-subtotal block below sees
                            // it.
                            if (items.get(i).getCondition().getConditions().get(j).getAttributeName().contains("base_subtotal")) {
                                if (new PrefManager().getTotalsData(getContext()).getBaseSubtotal() != null) {
                                    // The stored subtotal must parse as a double, or this throws
                                    // NumberFormatException. A null subtotal skips the whole block
                                    // instead.
                                    double baseSubtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotal());
                                    // Operators are matched by exact text, ignoring case. A
                                    // condition whose operator is none of the five listed never
                                    // matches. The condition value is parsed only after the
                                    // operator text matches, because && short-circuits. Equality
                                    // is exact on doubles: a subtotal of "25.50" matches a value
                                    // of "25.5", since both parse to 25.5.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("==") && baseSubtotal == Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        // A null or empty code means the condition applies without
                                        // any promotion code. For example, a ">=" condition of
                                        // "20" with no code returns true for a subtotal of
                                        // "25.00".
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // Unlike the "==" branch, a passing "<=" condition always
                                    // returns here, either true or the promotion-code result. If
                                    // that result is false, the conditions after it are never
                                    // tried.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<=") && baseSubtotal <= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() != null && !items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            // A coded condition counts only when three things
                                            // hold. The activate button must show the lbl_remove
                                            // label, which is read as a code being applied. The
                                            // trimmed text in the promotion field must equal the
                                            // condition's code, ignoring case. getActivity() must
                                            // be non-null, so the fragment must still be attached.
                                            return binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim());
                                        } else {
                                            return true;
                                        }
                                    }
                                    // Same shape as "==": with no code this returns true. With a
                                    // code that does not match the entered one, the search goes on
                                    // to the next operator and condition.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">=") && baseSubtotal >= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // Like "<=", a passing ">" condition ends the search here. A
                                    // code mismatch returns false even if a later condition would
                                    // pass.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">") && baseSubtotal > Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() != null && !items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            // Evaluates the same three promotion-code requirements
                                            // as the "<=" branch. Only a ">" condition whose code
                                            // matches the applied one yields true here.
                                            return binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim());
                                        } else {
                                            return true;
                                        }
                                    }
                                    // With no code this returns true. A code mismatch falls
                                    // through to the next condition, as in the "==" and ">="
                                    // branches.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<") && baseSubtotal < Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            return true;
                                        }
                                    }

                                }
                            }
                            // A condition named "base_subtotal_with_discount" reaches this block
                            // only if the plain-subtotal block above did not already return for
                            // it. Every operator here falls through on a code mismatch.
                            if (items.get(i).getCondition().getConditions().get(j).getAttributeName().contains("base_subtotal_with_discount")) {
                                if (new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount() != null) {
                                    // Parsed the same way as the plain subtotal. A non-numeric
                                    // stored value throws, and a null value skips the block.
                                    double baseSubtotalWithDiscount = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount());
                                    // Example: a discounted subtotal of "40.0" with condition "=="
                                    // and value "40" passes. With no code it returns true. With a
                                    // code it returns true only if that code is the one applied.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("==") && baseSubtotalWithDiscount == Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // All five operators in this block use the same code rule. No
                                    // code means match. A code means match only when the promotion
                                    // field holds that code and the button shows the lbl_remove
                                    // label.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<=") && baseSubtotalWithDiscount <= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">=") && baseSubtotalWithDiscount >= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">") && baseSubtotalWithDiscount > Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<") && baseSubtotalWithDiscount < Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }

                                }
                            }
                            // Substring match as well, so any attribute name containing
                            // "total_qty" is compared against the item quantity.
                            if (items.get(i).getCondition().getConditions().get(j).getAttributeName().contains("total_qty")) {
                                if (new PrefManager().getTotalsData(getContext()).getItemsQty() != null) {
                                    // The quantity is parsed as an int. A stored value such as
                                    // "2.0" throws NumberFormatException instead of being read as
                                    // 2.
                                    int totalQty = Integer.parseInt(new PrefManager().getTotalsData(getContext()).getItemsQty());
                                    // The condition value must also be an integer string here. For
                                    // example, a quantity of 3 with "==" and value "3" passes, but
                                    // a value of "3.0" throws once the operator matches.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("==") && totalQty == Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<=") && totalQty <= Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // Example: 3 items against ">=" "2" with no code returns true.
                                    // With code "X", it returns true only while "X" is the applied
                                    // promotion code.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">=") && totalQty >= Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">") && totalQty > Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<") && totalQty < Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no condition passed and none of the early-returning "<=" or ">"
        // subtotal branches fired.
        return false;
    }
}
