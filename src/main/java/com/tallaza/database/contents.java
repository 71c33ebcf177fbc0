/*
 * Holds one record of the contents table as plain fields, each with a getter and setter, and lets
 * the record travel between Android components as a Parcelable. writeToParcel writes the four int
 * fields first and then the 22 string fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order. CREATOR is how Android reaches that constructor. Objects come
 * from cursorToList in DBAdapter, which fills only some fields, so any other field arrives as null
 * or 0.
 */
package com.tallaza.database;

import android.os.Parcel;
import android.os.Parcelable;

public class contents implements Parcelable {
	/**
	 * This is the table's primary key, and getContact and updateContact select rows by this value.
	 */
	private int id;
	private String title;
	private String eventdate;
	private String erja;
	private String moalef;
	private String gerdavari;
	private String bakhsh;
	private String fasl;
	private String zirfasl;
	private String mokhatabin;
	private String event;
	private String mehvarha;
	private String detail;
	private String body;
	private String subject;
	private String makan;
	private String note;
	private String price;
	private String tag;
	private String writer;
	private String date;
	private String time;
	private String option;
	/**
	 * These are the only numeric fields besides id. They go into the parcel right after id, ahead
	 * of every string.
	 */
	private int cat;
	private int view;
	private int fav;

	/**
	 * Leaves every string null and every int 0. cursorToList builds objects this way and then
	 * fills them through setters.
	 */
	public contents() {
	}

	public int getid() {
		return this.id;
	}

	public void setid(int id) {
		this.id = id;
	}

	/**
	 * getContact logs this value, which prints as null when the row's title is null.
	 */
	public String gettitle() {
		return title;
	}

	public void settitle(String title) {
		this.title = title;
	}

	/**
	 * getAllContacts orders its rows by this column, newest first.
	 */
	public String geteventdate() {
		return eventdate;
	}

	public void seteventdate(String eventdate) {
		this.eventdate = eventdate;
	}

	public String geterja() {
		return erja;
	}

	public void seterja(String erja) {
		this.erja = erja;
	}

	public String getmoalef() {
		return moalef;
	}

	public void setmoalef(String moalef) {
		this.moalef = moalef;
	}

	public String getgerdavari() {
		return gerdavari;
	}

	public void setgerdavari(String gerdavari) {
		this.gerdavari = gerdavari;
	}

	public String getbakhsh() {
		return bakhsh;
	}

	public void setbakhsh(String bakhsh) {
		this.bakhsh = bakhsh;
	}

	public String getfasl() {
		return fasl;
	}

	public void setfasl(String fasl) {
		this.fasl = fasl;
	}

	public String getzirfasl() {
		return zirfasl;
	}

	public void setzirfasl(String zirfasl) {
		this.zirfasl = zirfasl;
	}

	public String getmokhatabin() {
		return mokhatabin;
	}

	public void setmokhatabin(String mokhatabin) {
		this.mokhatabin = mokhatabin;
	}

	public String getevent() {
		return event;
	}

	public void setevent(String event) {
		this.event = event;
	}

	public String getmehvarha() {
		return mehvarha;
	}

	public void setmehvarha(String mehvarha) {
		this.mehvarha = mehvarha;
	}

	public String getdetail() {
		return detail;
	}

	public void setdetail(String detail) {
		this.detail = detail;
	}

	public String getbody() {
		return body;
	}

	public void setbody(String body) {
		this.body = body;
	}

	public String getsubject() {
		return subject;
	}

	public void setsubject(String subject) {
		this.subject = subject;
	}

	public String getmakan() {
		return makan;
	}

	public void setmakan(String makan) {
		this.makan = makan;
	}

	public String getnote() {
		return note;
	}

	public void setnote(String note) {
		this.note = note;
	}

	public String getprice() {
		return price;
	}

	public void setprice(String price) {
		this.price = price;
	}

	public String gettag() {
		return tag;
	}

	public void settag(String tag) {
		this.tag = tag;
	}

	/**
	 * date and time are separate VARCHAR columns and are kept as raw strings, with no parsing.
	 */
	public String getdate() {
		return date;
	}

	public void setdate(String date) {
		this.date = date;
	}

	public String gettime() {
		return time;
	}

	public void settime(String time) {
		this.time = time;
	}

	public String getwriter() {
		return writer;
	}

	public void setwriter(String writer) {
		this.writer = writer;
	}

	public String getoption() {
		return option;
	}

	public void setoption(String option) {
		this.option = option;
	}

	public int getcat() {
		return this.cat;
	}

	public void setcat(int cat) {
		this.cat = cat;
	}

	public int getview() {
		return this.view;
	}

	public void setview(int view) {
		this.view = view;
	}

	public int getfav() {
		return this.fav;
	}

	public void setfav(int fav) {
		this.fav = fav;
	}

	/**
	 * Reads must follow the order writeToParcel writes: id, cat, view, fav, then the strings from
	 * title to option. A Parcel has no field names, so swapping two reads silently puts values
	 * into the wrong fields. A null written with writeString reads back as null.
	 */
	public contents(Parcel in) {
		this.id = in.readInt();
		this.cat = in.readInt();
		this.view = in.readInt();
		this.fav = in.readInt();
		this.title = in.readString();
		this.detail = in.readString();
		this.body = in.readString();
		this.eventdate = in.readString();
		this.erja = in.readString();
		this.moalef = in.readString();
		this.gerdavari = in.readString();
		this.bakhsh = in.readString();
		this.fasl = in.readString();
		this.zirfasl = in.readString();
		this.mokhatabin = in.readString();
		this.event = in.readString();
		this.mehvarha = in.readString();
		this.subject = in.readString();
		this.makan = in.readString();
		this.note = in.readString();
		this.price = in.readString();
		this.tag = in.readString();
		this.date = in.readString();
		this.time = in.readString();
		this.writer = in.readString();
		this.option = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors, since only ints and strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding a field means adding a write here and a read at the same position in the Parcel
		// constructor. flags is not used.
		dest.writeInt(this.id);
		dest.writeInt(this.cat);
		dest.writeInt(this.view);
		dest.writeInt(this.fav);
		dest.writeString(this.title);
		dest.writeString(this.detail);
		dest.writeString(this.body);
		dest.writeString(this.eventdate);
		dest.writeString(this.erja);
		dest.writeString(this.moalef);
		dest.writeString(this.gerdavari);
		dest.writeString(this.bakhsh);
		dest.writeString(this.fasl);
		dest.writeString(this.zirfasl);
		dest.writeString(this.mokhatabin);
		dest.writeString(this.event);
		dest.writeString(this.mehvarha);
		dest.writeString(this.subject);
		dest.writeString(this.makan);
		dest.writeString(this.note);
		dest.writeString(this.price);
		dest.writeString(this.tag);
		dest.writeString(this.date);
		dest.writeString(this.time);
		dest.writeString(this.writer);
		dest.writeString(this.option);
	}

	/**
	 * Android looks for a public static field named CREATOR to rebuild the object from a Parcel,
	 * for example when an Intent extra is read.
	 */
	public static final Parcelable.Creator<contents> CREATOR = new Creator<contents>() {

		@Override
		public contents createFromParcel(Parcel source) {
			return new contents(source);
		}

		@Override
		public contents[] newArray(int size) {
			// Returns an array of nulls of the requested size, which Parcel fills when it reads
			// typed arrays.
			return new contents[size];
		}
	};
}
