/*
 * Hosts the basic calculator keyboard and its input and result displays. The three views are bound
 * by id from fragment_keyboard, and initViews hands both displays to the presenter. It then builds
 * a four-column grid of basic buttons whose clicks go to that same presenter through CalcActions.
 * The public methods forward re-evaluation requests to the presenter. saveDisplay stores the
 * input's clean text in CalcDataManager.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.basic;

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
import com.melvalia.babyheight.blood.calculator.ui.calc.keyboard.BasicKeyboardAdapter;
import com.melvalia.babyheight.blood.calculator.view.GridSpacingDecoration;
import com.melvalia.babyheight.blood.calculator.view.edittext.CalculatorEditText;
import com.melvalia.babyheight.blood.calculator.view.edittext.ResultEditText;

public class BasicCalcFragment extends BaseFragment {

    @BindView(R.id.rv_keyboard)
    RecyclerView mRvKeyboard;
    @BindView(R.id.et_input)
    CalculatorEditText mInputDisplay;
    @BindView(R.id.tv_result)
    ResultEditText mResultDisplay;

    @Override
    protected Presenter createPresenter() {
        // Subclasses override createCalcPresenter, not this method. initViews casts the presenter to
        // CalcPresenter and CalcActions, so any override must return an object of both types.
        return createCalcPresenter();
    }

    /**
     * Default hook that supplies a plain CalcPresenter; subclasses can return their own
     * CalcPresenter to change behaviour while reusing this fragment's views and keyboard.
     */
    protected CalcPresenter createCalcPresenter() {
        return new CalcPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keyboard;
    }

    /**
     * Needs both the bound views and the presenter to be set already, since it uses both without
     * null checks.
     */
    @Override
    protected void initViews() {
        ((CalcPresenter) presenter).setInputAndDisplayView(mInputDisplay, mResultDisplay);
        // Four vertical spans, so the button list fills row by row, four keys per row.
        mRvKeyboard.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The decoration receives the same column count as the layout manager above.
        mRvKeyboard.addItemDecoration(new GridSpacingDecoration(getContext(), 4));
        // The presenter doubles as the key listener, so each button press reaches the same object
        // that owns the displays.
        BasicKeyboardAdapter adapter = new BasicKeyboardAdapter(getContext(), CalcButtons.getInstance().getBasicButtonList(), (CalcActions) presenter);
        mRvKeyboard.setAdapter(adapter);
    }

    public void evaluateWithChangeDegreeModel() {
        ((CalcPresenter) presenter).evaluateWithChangeDegreeModel();
    }

    public void evaluateWithClickHistory(String input, String result) {
        ((CalcPresenter) presenter).evaluateWithClickHistory(input, result);
    }

    /**
     * Persists only the cleaned input text, not the result display.
     */
    public void saveDisplay() {
        CalcDataManager.getInstance().putDisplay(mInputDisplay.getCleanText());
    }
}
