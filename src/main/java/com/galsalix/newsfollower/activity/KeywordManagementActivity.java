/*
 * Screen that adds a new news keyword or edits an existing one, depending on whether the launching
 * intent carries an "item" extra. onCreate fills three spinners (news source, country, alarm
 * interval) and an alarm switch, and in edit mode preselects them from the record. The listener
 * methods keep the fields selectedSource, nation and alarmMinutes in step with the spinners. When
 * the add button is pressed, onClick checks the keyword against a per-country pattern and then
 * either inserts a row and starts a background check, or updates the row and finishes with a
 * result.
 */
package com.galsalix.newsfollower.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.galsalix.newsfollower.R;

import app.tasks.ThemedActivity;
import app.tasks.TaskRunnable;

import app.feed.ui.StringSpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.db.AppTable;

import app.dialog.LanguageAlertDialog;
import app.dialog.LoadingDialog;
import app.dialog.StatusListener;

import data.feed.Record;
import data.feed.SearchSiteItem;
import data.feed.LabelCount;

import app.locale.LocaleUtils;

public class KeywordManagementActivity extends ThemedActivity
		implements AdapterView.OnItemSelectedListener,
				   CompoundButton.OnCheckedChangeListener,
		           TextWatcher {

	public AppTable searchSiteTable;
	public AppTable keywordTable;
	public TextView alarmStatusText;
	public TextView alarmIntervalText;
	public StringSpinnerAdapter intervalAdapter;
	public SwitchCompat alarmSwitch;
	public LinearLayout googleOptionsLayout;
	public EditText keywordInput;
	/**
	 * When true, the next add skips the country pattern check; any text edit sets it back to false
	 * through onTextChanged.
	 */
	public boolean skipPatternCheck;
	public Thread lookupThread;
	public Record editItem;
	public ArrayList sources;
	public LanguageAlertDialog alertDialog;
	public ArrayList nations;
	public SearchSiteItem selectedSource;
	/**
	 * 103 means add a new keyword and 104 means edit editItem; onNewIntent sets it before any
	 * other setup reads it.
	 */
	public int mode;
	public int alarmMinutes;
	/**
	 * Interval spinner positions index this array directly, so its order must match the labels
	 * built in onCreate.
	 */
	public final int[] alarmIntervals = { 15, 30, 60, 120, 180 };

	public final HashMap nationPatterns = new HashMap();
	/**
	 * A country code from the nations list, or "current", which turns the pattern check off.
	 */
	public String nation;

	public final Handler mainHandler;
	/**
	 * The patterns are keyed by two-letter country codes; a country with no entry is never
	 * checked, and matches() requires the whole keyword to fit the pattern.
	 */
	public KeywordManagementActivity() {
		nationPatterns.put(Locale.KOREA.getCountry(), "[가-힇ㄱ-ㅎㅏ-ㅣ0-9 ]*");
		nationPatterns.put(Locale.JAPAN.getCountry(), "[ぁ-ゔ0-9 ]+|[ァ-ヴー0-9 ]+[々〆〤]*");
		nationPatterns.put(Locale.US.getCountry(), "[a-zA-Z0-9 ]*");
		nation = "current";

		mainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if(v.getId() == R.id.add_btn) {
			String keyword = keywordInput.getText().toString().trim();
			// An empty keyword is ignored before the pattern check, whatever the country.
			if(keyword.isEmpty()) return;
			// 키워드 필터링(영문/숫자/특수문자 등)
			if(!skipPatternCheck && !nation.equals("current")) {
				String str = (String)nationPatterns.get(nation);
				if(str != null && !keyword.matches(str)) {
					alertDialog.show(getSupportFragmentManager());
					return;
				}
			}
			// A -2 row id shows the duplicate toast, while -1 returns silently; any other id is
			// the new row, which is handed with the keyword to the background task.
			if(mode == 103) {
				// 1. 입력 값 확인
				keyword = keywordInput.getText().toString().trim();
				if(keyword.isEmpty()) return;
				// 2. 키워드 삽입
				long insertRowId = keywordTable.insertKeyword(alarmMinutes, keyword,
						nation,
						selectedSource.title, selectedSource.url,
						alarmSwitch.isChecked());
				// 2-1. 중복된 데이터 검출
				if(insertRowId == -1L) {
					return;
				}
				else if(insertRowId == -2L) {
					Toast.makeText(KeywordManagementActivity.this,
							R.string.keyword_exists, Toast.LENGTH_SHORT).show();
					return;
				}
				// 3. 키워드 확인 요청 & 로딩바 보여주기
				LoadingDialog.getInstance().show(getSupportFragmentManager(), getString(R.string.checking));
				// The thread reference is kept so that onDestroy can interrupt it if the screen
				// closes before the check ends.
				lookupThread = new Thread(new TaskRunnable(this,
						insertRowId, keyword, 0));
				lookupThread.start();
			}
			else if(mode == 104) {
				// In edit mode the row is updated only if it still exists, but the OK result with
				// "done" = 101 is returned either way.
				if(editItem == null) return;
				Toast.makeText(KeywordManagementActivity.this, R.string.please_wait_moment, Toast.LENGTH_SHORT).show();
				long rowId = editItem.rowId;
				if(keywordTable.existsKeyword(rowId)) {
					SQLiteDatabase db = keywordTable.helper.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put("name", keyword);
					values.put("nation", nation);
					values.put("target_url_title", selectedSource.title);
					values.put("target_url", selectedSource.url);
					values.put("alarm_minutes", Integer.valueOf(alarmMinutes));
					values.put("alarm_enable", Integer.valueOf(alarmSwitch.isChecked() ? 1 : 0));
					db.update("keyword", values, "_id = ?", new String[]{String.valueOf(rowId)});
				}
				// 키워드변경 완료 알리기(액티비티 결과)
				Intent intent = new Intent();
				intent.putExtra("done", 101);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_keyword);
		addBottomView(R.layout.add_news_view);
		// onNewIntent must run before the title is chosen because it decides mode from the
		// intent's "item" extra.
		onNewIntent(getIntent());
		setTitleRes(mode == 103? R.string.add_keyword : R.string.modify_keyword);

		keywordTable = themeManager.keywordTable;
		// 뉴스원 확인 초기화
		Locale locale = Locale.getDefault();
		String defCountry = locale.getCountry();
		int[] pairs = LocaleUtils.engineLabelIds;
		ArrayList nations = new ArrayList();
		nations.add(new LabelCount("current", R.string.current_region));
		String nationCode;
		// The device's own country is left out because "current" already stands for it, and
		// countries with no label resource are dropped; each LabelCount keeps the code in label
		// and the string resource id in count.
		for(String nation : (ArrayList<String>) LocaleUtils.supportedCountries) {
			if(nation.equals(defCountry)) continue;
			Integer region_id = (Integer) LocaleUtils.countryLabelIds.get(nation);
			if(region_id == null) continue;
			nationCode = nation;
			int regionNameResId = region_id;
			nations.add(new LabelCount(nationCode, regionNameResId));
		}
		this.nations = nations;

		searchSiteTable = themeManager.searchSiteTable;
		ArrayList sources = searchSiteTable.getSearchSites(Locale.getDefault().getCountry());
		this.sources = sources;
		// The first site of the device country is the default source, so getSearchSites must
		// return at least one item for this call to succeed.
		this.selectedSource = (SearchSiteItem)sources.get(0);

		googleOptionsLayout = findViewById(R.id.google_opt_ctnr);

		alarmStatusText = findViewById(R.id.alarm_onoff);
		alarmIntervalText = findViewById(R.id.alarm_interval);

		keywordInput = findViewById(R.id.keyword_input);
		keywordInput.addTextChangedListener(this);

		// add keyword button
		ImageView addKeywordButton = findViewById(R.id.add_btn);
		addKeywordButton.setOnClickListener(this);

		Spinner sourceSpinner = findViewById(R.id.engine_spinner);
		Spinner nationSpinner = findViewById(R.id.country_spinner);
		Spinner intervalSpinner = findViewById(R.id.interval_spinner);

		// switch
		SwitchCompat switchCompat = findViewById(R.id.alarm_switch);
		alarmSwitch = switchCompat;
		switchCompat.setOnCheckedChangeListener(this);

		sourceSpinner.setOnItemSelectedListener(this);
		nationSpinner.setOnItemSelectedListener(this);
		intervalSpinner.setOnItemSelectedListener(this);

		// 원어 키워드 판별 경고창
		LanguageAlertDialog alertDialog = new LanguageAlertDialog();
		alertDialog.callback = keywordValidationCallback;
		this.alertDialog = alertDialog;

		// 뉴스원 스피너(검색엔진 선택)
		ArrayList engineLabels = new ArrayList();
		// The source spinner gets an adapter only when the current country is KR; translatable
		// titles are swapped for a localized label when they match one of the first four
		// searchEngines names.
		if(LocaleUtils.getCurrentCountry(this).equalsIgnoreCase("KR")) {
			ArrayList<SearchSiteItem> items = this.sources;
			String naver = getString(R.string.naver);
			for(SearchSiteItem item : items) {
				String ch = item.title;
				if(item.translatable) {
					int[] locale_pairs = LocaleUtils.engineLabelIds;
					String trimmed = ch.trim();
					// 검색엔진 이름에 해당하는 라벨 리소스 찾기
					int rid = -1;
					for(int k = 0 ; k < 4 ; k++) {
						if(LocaleUtils.searchEngines[k].equals(trimmed)) {
							rid = LocaleUtils.engineLabelIds[k];
							break;
						}
					}
					if(rid != -1) ch = getString(rid);
				}

				engineLabels.add(ch);
			}
			sourceSpinner.setAdapter(new StringSpinnerAdapter(this,
					engineLabels));
		}
		// 국가 스피너
		ArrayList nationLabels = new ArrayList();
		for(LabelCount region : (ArrayList<LabelCount>) nations) {
			nationLabels.add(getString(region.count));
		}
		nationSpinner.setAdapter(new StringSpinnerAdapter(this, nationLabels));
		// 알림 갱신주기
		ArrayList timeLabels = new ArrayList();
		ArrayList list3 = timeLabels;
		int[] array = this.alarmIntervals;
		// Minutes of 60 or more become whole hours by integer division, so 180 gives 180 / 60 = 3
		// with hourly_check, and 30 stays 30 with min_check.
		for(int minute : array) {
			String label;
			if(minute >= 60) {
				int hour = minute / 60;
				label = getString(R.string.hourly_check, hour);
			}
			else {
				label = getString(R.string.min_check, minute);
			}
			list3.add(label);
		}
		StringSpinnerAdapter str_spinner_adapter = new StringSpinnerAdapter(this,
				timeLabels);
		intervalSpinner.setAdapter(str_spinner_adapter);
		intervalAdapter = str_spinner_adapter;

		// 키워드 변경 모드
		if(mode == 104) {
			keywordInput.setText(editItem.key);
			// 검색엔진 선택 스피너(뉴스소스)
			String sourceName = editItem.name == null ? null : editItem.name.trim();
			String sourceUrl = editItem.description == null ? null : editItem.description.trim();
			int sourceIdx = -1;
			if(sourceName != null && sourceName.length() != 0 && sourceUrl != null && sourceUrl.length() != 0) {
				// The sites are fetched again with the same country as sources, so a match on both
				// title and url gives an index that lines up with the source spinner.
				ArrayList siteList = searchSiteTable.getSearchSites(Locale.getDefault().getCountry());
				for(int i = 0 ; i < siteList.size() ; i++) {
					SearchSiteItem site = (SearchSiteItem)siteList.get(i);
					if(site.title.equals(sourceName) && site.url.equals(sourceUrl)) {
						sourceIdx = i;
						break;
					}
				}
			}
			// 국가 스피너
			String curr_nation = editItem.value;
			// The spinner shows nations ("current" first), so the stored code is looked up there.
			int nationIdx = 0;
			// There is no break, so the last match wins; if nothing matches, index 0 ("current")
			// is selected.
			for(int i = 0 ; i < nations.size() ; i++) {
				if(((LabelCount)nations.get(i)).label.equals(curr_nation)) nationIdx = i;
			}
			// 알림 갱신주기 스피너
			int priority = editItem.priority;
			array = alarmIntervals;
			int timeIdx = -1;
			// The stored priority is matched against the interval minutes; for example 60 gives
			// index 2, and a value not in the array leaves the spinner where it is.
			for(int i = 0 ; i < array.length ; i++) {
				if(array[i] == priority) {
					timeIdx = i;
					break;
				}
			}

			if(sourceIdx != -1) sourceSpinner.setSelection(sourceIdx);
			if(timeIdx != -1) intervalSpinner.setSelection(timeIdx);
			nationSpinner.setSelection(nationIdx);
			alarmSwitch.setChecked(editItem.enabled);
		}

		// The auto refresh text is taken from whatever position the interval spinner holds now,
		// which is the edit selection when there is one and the default otherwise.
		alarmIntervalText.setText(getString(R.string.auto_refresh,
				intervalAdapter.items.get(intervalSpinner.getSelectedItemPosition())));
	}

	@Override
	public final void onDestroy() {
		// The loading dialog opened by an add is closed here, and the lookup thread is interrupted
		// and cleared before the superclass tears the screen down.
		LoadingDialog.getInstance().dismiss();
		if(lookupThread != null) {
			lookupThread.interrupt();
			lookupThread = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Picking NAVER resets nation to "current" and hides the Google options, which turns the
		// pattern check off; picking GOOGLE shows them, and any other title leaves both unchanged.
		if(parent.getId() == R.id.engine_spinner) {
			selectedSource = (SearchSiteItem)this.sources.get(position);
			// 구글 선택 시 지역 셀렉터 보여주기
			if(selectedSource.title.equals("NAVER")) {
				nation = "current";
				googleOptionsLayout.setVisibility(View.GONE);
			}
			else if(selectedSource.title.equals("GOOGLE")) {
				googleOptionsLayout.setVisibility(View.VISIBLE);
			}
		}
		else if(parent.getId() == R.id.country_spinner) {
			// Positions match the nations list because the country spinner labels were built from
			// it in the same order.
			nation = ((LabelCount)nations.get(position)).label;
		}
		else if(parent.getId() == R.id.interval_spinner) {
			// Only this branch sets alarmMinutes; until the interval spinner reports a selection
			// it keeps its default of 0.
			alarmMinutes = alarmIntervals[position];
			alarmIntervalText.setText(getString(R.string.auto_refresh,
					intervalAdapter.items.get(position)));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit to the keyword cancels an earlier choice to skip the pattern check.
		skipPatternCheck = false;
	}

	/**
	 * 키워드에 대한 국가 코드 패턴 검증 콜백 함수(원어 키워드 판별)
	 */
	private StatusListener keywordValidationCallback = choice -> {
		// The dialog's yes (1) keeps the current country and skips the check on the next add.
		String selectedLocaleStr = choice == 1 ? nation : null;
		// 국가 코드 패턴 검증 건너뛰기
		if(selectedLocaleStr != null) {
			// Any answer other than 1 leaves the flag unchanged, so the next add checks the
			// pattern again.
			skipPatternCheck = true;
			// 검증 건너뛰기 눌림
			if(selectedLocaleStr.equals(nation)) return;
			// 문자열 국가 코드 > 국가 라벨 인덱스 변환 > 국가코드 리스트에서 국가 코드를 찾아 > 해당 인덱스로 국가 리스트 스피너 삽입
			int pos = 0;
			int[] resIds = LocaleUtils.engineLabelIds;
			String[] searchEngines = LocaleUtils.searchEngines;
			int k = 0;
			// Looks for the chosen string among the first 4 search engine names. The
			// first-character compare only short-cuts the full equals. The match index k then
			// picks the label id from engineLabelIds.
			while(true){
				if(k < 4) {
					int firstChar = selectedLocaleStr.charAt(0);
					String engine_str = searchEngines[k];
					if(engine_str.charAt(0) == firstChar && engine_str.equals(selectedLocaleStr.trim())) {
						pos = k; // search_engine_idx
						break;
					}
					k++;
					continue;
				}
				pos = -1;
				break;
			}
			// The engine label id found in the loop is compared with each nation's resource id,
			// and a hit moves the country spinner to that nation.
			int localeLabelIdx = pos != -1? resIds[pos] : -1;
			for(int i = 0 ; i < nations.size() ; i++) {
				if(((LabelCount)nations.get(i)).count == localeLabelIdx) {
					pos = i;
					break;
				}
			}
			if(pos != -1) {
				Spinner nation_spinner = findViewById(R.id.country_spinner);
				nation_spinner.setSelection(pos);
			}
		}
	};

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		int txt_id;
		int color;
		// The switch state chooses both the on/off text and its color, and only the alarm switch
		// applies them to the status text.
		if(isChecked) {
			txt_id = R.string.alarm_on;
			color = R.color.recyclerItemTitle;
		}
		else {
			txt_id = R.string.alarm_off;
			color = R.color.cardDateText;
		}
		if(compoundButton.getId() == R.id.alarm_switch) {
			alarmStatusText.setText(txt_id);
			alarmStatusText.setTextColor(getColor(color));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Record o = intent.getParcelableExtra("item");
		this.editItem = o;
		// The presence of the parcelable "item" extra is the only thing that separates edit mode
		// from add mode.
		this.mode = o == null? 103 : 104; // extra 데이터 전달 여부
	}
}
