/*
 * Checks a membership code against the other values sent with it at services/memberlink/auth, and
 * can ask the server to link the member when do_link is 1. Callers fill the nested Builder and
 * call build, and the private constructor turns its values into path segments and request
 * parameters. Strings the caller never sets stay null in the Builder. After the task has run,
 * isSuccess and the getters read fields of the reply.
 */
package com.jaldaza.NA1800011.task;

import com.fenneno.activity.BaseActivity;
import com.fenneno.task.JSONTask;

/**
 * 会員証（会員番号）と二つ目のキーで会員情報を照合する。do_link=1 なら会員に連携する
 */
public class MemberAuthTask extends JSONTask {

    private final int do_link;

    private MemberAuthTask(Builder builder) {
        super(builder.activity);
        // Kept on the task as well as sent, so whoever handles the reply can tell which kind of
        // request it made.
        this.do_link = builder.do_link;
        segment("services");
        segment("memberlink");
        segment("auth");
        param("code", builder.code);
        param("mail", builder.mail);
        param("tel", builder.tel);
        param("birthday", builder.birthday);
        // An int in the Builder, so it defaults to 0 and is sent as "0" when setDo_link is never
        // called.
        param("do_link", String.valueOf(do_link));
    }

    public boolean isSuccess() {
        // Any auth_flag value other than 1 counts as a failure.
        return getInt("auth_flag") == 1;
    }

    public int getDo_link() {
        return do_link;
    }

    public String getCode() {
        return getString("code");
    }

    public String getNickName() {
        return getString("nick_name");
    }

    public String getName1() {
        return getString("name1");
    }

    public String getName2() {
        return getString("name2");
    }

    public String getFurigana1() {
        return getString("furigana1");
    }

    public String getFurigana2() {
        return getString("furigana2");
    }

    public String getZipcode() {
        return getString("zipcode");
    }

    public String getAddress() {
        return getString("address");
    }

    public String getTel() {
        return getString("tel");
    }

    public String getBirthday() {
        return getString("birthday");
    }

    public int getGender() {
        return getInt("gender");
    }

    public String getJob() {
        return getString("job");
    }

    public String getMail() {
        return getString("mail");
    }

    /**
     * Each build call makes a new task from the values set so far, so one Builder can produce
     * several tasks.
     */
    public static class Builder {
        private final BaseActivity activity;
        private String code;
        private String mail;
        private String tel;
        private String birthday;
        private int do_link;

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setMail(String mail) {
            this.mail = mail;
            return this;
        }

        public Builder setTel(String tel) {
            this.tel = tel;
            return this;
        }

        public Builder setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setDo_link(int do_link) {
            this.do_link = do_link;
            return this;
        }

        public MemberAuthTask build() {
            return new MemberAuthTask(this);
        }
    }
}
