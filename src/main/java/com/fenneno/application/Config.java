package com.fenneno.application;

/**
 * アプリの設定（BaseApplication が一つだけ持つ）
 */
public class Config {
    // ログインしないとアプリを使えない
    public boolean isRequiredLoginApp = false;
    // リラク会員のパスワード再発行ページ
    public String riraku_reminder_url = "";
    // 会員登録の前にアンケートを表示する
    public boolean isAncate = false;
    // 会員連携（会員情報引き継ぎ）が有効
    public boolean isCoopEnable = false;
}
