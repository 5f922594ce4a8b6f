/*
 * Entry screen with no layout of its own. It reads the username and password saved encrypted in
 * private preferences, decrypts them, and posts them to the login URL. A status of 0 goes through
 * loadSuccess; any other status, an exception while reading, or malformed replies beyond the retry
 * limit open MainActivity directly. The paths that leave this screen open MainActivity and finish
 * the splash, so Back does not return to it.
 */
package com.meldevo.youteshin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.meldevo.youteshin.MYLIB.OurVolley;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

public class splashscreen extends AppCompatActivity {
    /**
     * Counts malformed login replies for this instance and is never reset.
     */
    private int retries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set; the screen moves on as soon as preferences are read or the login
        // reply arrives.
        getSharePrefrence();
    }

    private void getSharePrefrence(){
        try{
            // The values are stored encrypted under the keys username and password in a private
            // preferences file.
            SharedPreferences sharedPreferences =getSharedPreferences("My_Secrete",MODE_PRIVATE);
            String username =AESCrypt.decrypt("YOUR_PREFS_KEY",sharedPreferences.getString("username",null));
            String password=AESCrypt.decrypt("YOUR_PREFS_KEY",sharedPreferences.getString("password",null));
            if (!username.equals(null)&& !password.equals(null)) {
                login(username, password);
            }else{
                Intent nextintent=new Intent(splashscreen.this,MainActivity.class);
                startActivity(nextintent);
                finish();
            }
        }catch (Exception e){
            // Any exception while reading or decrypting the stored values skips login and opens
            // MainActivity.
            Intent nextintent=new Intent(splashscreen.this,MainActivity.class);
            startActivity(nextintent);
            finish();
        }
    }
    private void login(final String login_user, final String login_pass){
        // Credentials are posted to the login URL from the string resources, beside Base_url.
        String urlverify=getString(R.string.Login_url);
        OurVolley ourVolley=new OurVolley(this,Request.Method.POST,urlverify);
        ourVolley.addParams("username",login_user);
        ourVolley.addParams("password",login_pass);
        ourVolley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(JSONObject result) {

            }

            @Override
            public void getresponse(String result) throws JSONException {
                try{
                    JSONObject jsonObject =new JSONObject(result);
                    // The status field decides the path; 0 is treated as success. A missing field
                    // throws JSONException, handled below.
                    int expirationDate=jsonObject.getInt("status");
                    if(expirationDate==0){
                        loadSuccess(login_user, login_pass);
                    }else{
                        // A nonzero status opens MainActivity without going through loadSuccess.
                        Intent nextpage=new Intent(splashscreen.this,MainActivity.class);
                        startActivity(nextpage);
                        finish();
                    }

                }catch (JSONException t){
                    // A malformed response restarts the whole flow, reading preferences and
                    // logging in again, up to three times; after that MainActivity opens.
                    if (retries++ < 3) {
                        getSharePrefrence();
                    } else {
                        Intent nextpage = new Intent(splashscreen.this, MainActivity.class);
                        startActivity(nextpage);
                        finish();
                    }

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }
        });
    }



    /**
     * Reached only when status is 0; it opens MainActivity and finishes the splash.
     */
    private void loadSuccess(String userName, String password) throws GeneralSecurityException {
        Intent nextpage = new Intent(splashscreen.this, MainActivity.class);
        startActivity(nextpage);
        finish();
    }
}
