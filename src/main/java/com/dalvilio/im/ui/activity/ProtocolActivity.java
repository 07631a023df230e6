/*
 * Shows the protocol text. onCreate sets up the base activity's title and right button, inflates
 * the protocol layout into contentLayout and renders the asset named "protocol" as HTML.
 */
package com.dalvilio.im.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ProtocolActivity extends BaseActivity {

	private TextView protocolText;
	
	/**
	 * Reads an asset line by line and appends "\r\n" after each line, so a two-line file gives
	 * "a\r\nb\r\n". Any exception is printed and null is returned, and the reader is closed in
	 * every case.
	 */
	private String readAssetFile(String fileName)
	{
		InputStreamReader inputReader = null;
		try {
			inputReader = new InputStreamReader( getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line="";
			String result="";
			while((line = bufReader.readLine()) != null)
				result += line + "\r\n";
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputReader != null)
					inputReader.close();
			} catch (Exception e) {
			}
		}
		return null;
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

    	
    	titleView.setVisibility(View.VISIBLE);
    	titleView.setText(R.string.treaty);
    	
    	rightButton.setVisibility(View.VISIBLE);
    	rightButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	LayoutInflater.from(this).inflate(R.layout.protocol, contentLayout);
    	protocolText = (TextView)findViewById(R.id.protocol_text);
    	// Html.fromHtml treats those line breaks as whitespace, so the visible layout comes from
    	// the markup in the asset.
    	protocolText.setText(Html.fromHtml(readAssetFile("protocol")));
    }

}
