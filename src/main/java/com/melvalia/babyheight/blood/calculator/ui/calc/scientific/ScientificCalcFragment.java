/*
 * Shows the scientific calculator screen by binding an input display, a result display and two key
 * grids, handing the displays to a CalcPresenter and wiring both grids to that same presenter as
 * their key listener. initViews needs the presenter field already filled from createPresenter,
 * because it casts that object to both CalcPresenter and CalcActions. The public methods pass
 * evaluation requests to the presenter. saveDisplay stores the cleaned input text in the shared
 * CalcDataManager.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.scientific;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.base.BaseFragment;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.data.CalcButtons;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcDataManager;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcPresenter;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcActions;
import com.melvalia.babyheight.blood.calculator.ui.calc.keyboard.ExtraScienceKeyboardAdapter;
import com.melvalia.babyheight.blood.calculator.ui.calc.keyboard.ScienceKeyboardAdapter;
import com.melvalia.babyheight.blood.calculator.view.GridSpacingDecoration;
import com.melvalia.babyheight.blood.calculator.view.ListSpacingDecoration;
import com.melvalia.babyheight.blood.calculator.view.edittext.CalculatorEditText;
import com.melvalia.babyheight.blood.calculator.view.edittext.ResultEditText;

public class ScientificCalcFragment extends BaseFragment{

    @BindView(R.id.rv_keyboard_fuction) RecyclerView mRvKeyboardFunction;
    @BindView(R.id.rv_keyboard) RecyclerView mRvKeyboard;
    @BindView(R.id.et_input) CalculatorEditText mInputDisplay;
    @BindView(R.id.tv_result) ResultEditText mResultDisplay;

    /**
     * createPresenter delegates to this hook, so a subclass can return another CalcPresenter here;
     * whatever it returns must also implement CalcActions for the casts in initViews.
     */
    protected CalcPresenter createCalcPresenter(){
        return new CalcPresenter();
    }

    @Override
    protected Presenter createPresenter() {
        return createCalcPresenter();
    }

    @Override
    protected void initViews() {
        ((CalcPresenter)presenter).setInputAndDisplayView(mInputDisplay, mResultDisplay);
        // Lays the function keys out in six equal columns; ListSpacingDecoration gets the same
        // count of 6 so its spacing lines up with the columns.
        mRvKeyboardFunction.setLayoutManager(new GridLayoutManager(getContext(),6, GridLayoutManager.VERTICAL,false));
        mRvKeyboardFunction.addItemDecoration(new ListSpacingDecoration(getContext(),6));
        // The presenter also acts as the key listener. A presenter that does not implement
        // CalcActions fails this cast at runtime.
        mRvKeyboardFunction.setAdapter(new ExtraScienceKeyboardAdapter(getContext(),
                CalcButtons.getInstance().getScientificFunctionList(),
                (CalcActions)presenter));
        // The main keys use a staggered grid of 6 spans, where item heights may differ from cell
        // to cell, and GridSpacingDecoration is given the same 6.
        mRvKeyboard.setLayoutManager(new StaggeredGridLayoutManager(6, GridLayoutManager.VERTICAL));
        mRvKeyboard.addItemDecoration(new GridSpacingDecoration(getContext(),6));
        mRvKeyboard.setAdapter(new ScienceKeyboardAdapter(getContext(),
                CalcButtons.getInstance().getScientificButtonList(),
                (CalcActions)presenter));
    }

    /**
     * Both evaluate methods forward straight to the presenter and rely on it being the
     * CalcPresenter set up in initViews.
     */
    public void evaluateWithChangeDegreeModel(){
        ((CalcPresenter)presenter).evaluateWithChangeDegreeModel();
    }

    public void evaluateWithClickHistory(String input, String result){
        ((CalcPresenter)presenter).evaluateWithClickHistory(input, result);
    }

    /**
     * Stores the result of getCleanText rather than the raw display content in the CalcDataManager
     * singleton.
     */
    public void saveDisplay() {
        CalcDataManager.getInstance().putDisplay(mInputDisplay.getCleanText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keyboard_scientific;
    }
}
