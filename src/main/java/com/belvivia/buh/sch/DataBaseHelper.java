package com.belvivia.buh.sch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The database is copied into the folder that getDatabasePath gives, where getReadableDatabase
 * creates it.
 */
public class DataBaseHelper extends SQLiteOpenHelper{
     
    private final Context myContext;
    private final Activity myActivity;
    private static String DB_NAME = "bukh.sch";
    // !!! ВАЖНО при обновлении БД менять версию final String
    private final String DB_VERSION = "1";
    /**
     * Set in the constructor; checkDataBase, copyDataBase and openDataBase all join it with
     * DB_NAME.
     */
    String DB_PATH =null;
    private SQLiteDatabase myDataBase; 
      
    /**
     * Конструктор
     */
    public DataBaseHelper(Context context, Activity activity) {
        // The SQLiteOpenHelper version stays 1. The asset copy is refreshed by comparing
        // DB_VERSION with the value kept in preferences, not through onUpgrade.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        this.myActivity = activity;
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }       
 
    /**
     * Создание пустой базы данных и перезапись ее нашей базой
    */
    public void createDataBase() throws IOException{
        boolean dbExist = checkDataBase();

        // The copy runs when the file is missing or the stored version differs. A version never
        // saved reads back as the default and never matches, so an existing file is replaced too.
        if(dbExist && loadVersion().equalsIgnoreCase(DB_VERSION)){
            //ничего не делать - база уже есть
        }else{
            //вызывая этот метод создаем пустую базу, позже она будет перезаписана
            this.getReadableDatabase();
                // The getReadableDatabase call above creates the databases directory and an empty
                // file, so FileOutputStream has somewhere to write.
                try {
                    copyDataBase();
                    } catch (IOException e) {
                    	// Wrapped in Error, so callers that catch only IOException never see it
                    	// and startup stops.
                    	throw new Error("Error copying database");
                   }
        }
    }
     
    /**
     * Проверка наличия базы данных, для того чтобы не создавать ее заново
     */
    private boolean checkDataBase(){
        SQLiteDatabase tempDB = null;
        try{
            String myPath = DB_PATH + DB_NAME;
            // Read-only open is only a probe. Any SQLiteException, including a missing file,
            // counts as no database.
            tempDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
           //база еще не существует
        }
        if(tempDB != null){
            tempDB.close();
        }
        return tempDB != null;
    }
 
    /**
     * Копирование базы данных из каталога assets
     */
    private void copyDataBase() throws IOException{
        //Открываем локальную БД как входящий поток
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
        //Путь к только что созданной пустой базе данных
    	String outFileName = DB_PATH + DB_NAME;
        //Открываем пустую базу данных как исходящий поток
    	OutputStream  myOutput = new FileOutputStream(outFileName);
        //перемещаем байты из входящего файла в исходящий
    	byte[] buffer = new byte[100];
    	int length;
    	// read returns -1 at end of stream; the loop also stops on 0.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
        //закрываем потоки
    	myOutput.flush();
    	// The version is saved only after a full copy. If copying throws, nothing is recorded and
    	// the next start copies again.
    	myOutput.close();
        myInput.close();
       // ЗАПИСЬ версии БД !!!
        saveVersion("dbv", DB_VERSION);
    }
     
    /**
     * Открываем базу данных
     */
    public void openDataBase() throws SQLException{
        //Открываем базу данных
        String myPath = DB_PATH + DB_NAME;
        // Every query method uses this read-only handle, so this must run after createDataBase and
        // before any query.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
     
    /**
     * ЗАПИСЬ и ЧТЕНИЕ версии БД из настроек !!!
     */
    private void saveVersion(String key, String val) {
        // Сохраняем версию БД
    	SharedPreferences preferences = myActivity.getPreferences(Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        // commit writes synchronously, so the version is stored before createDataBase returns.
        editor.commit();
    }

    private String loadVersion() {
    	SharedPreferences prefs = myActivity.getPreferences(Activity.MODE_PRIVATE);
    	return prefs.getString("dbv", "");
	}
    
    /**
     * Методы запросов
    */
    public Cursor rawQuery(String sql) {
    	return myDataBase.rawQuery(sql, new String[0]);
    }
    
    // Корр. счета
    public Cursor getCorr(String master, String type){
 	   // master and type go into the SQL text as they are, so they must be numeric text. Callers
 	   // pass an account id and "0" (debit) or "1" (credit).
 	   String sql = "SELECT \"accounts\".\"_id\", \"accounts\".\"name\" FROM accounts,corresponding WHERE \"corresponding\".\"master\"=" + master+ " AND \"corresponding\".\"slave\"=\"accounts\".\"_id\" AND \"corresponding\".\"type\"=" + type;
		return myDataBase.rawQuery(sql, new String[0]);
    }
    
    // Список аккаунтов поиск
    public Cursor getList(String search){
        String sql = "SELECT _id,name FROM accounts WHERE name_up LIKE ?";
        // Matches anywhere in name_up. The search is upper-cased first, e.g. "касса" becomes
        // "%КАССА%", so name_up must hold upper-cased names.
        return myDataBase.rawQuery(sql, new String[] {"%"+search.toUpperCase()+"%"});
    }
    
    // Список аккаунтов
    public Cursor getList(){
        String sql = "SELECT _id,name FROM accounts";
        return myDataBase.rawQuery(sql, new String[0]);
    }
    
    // Выбранный аккаунт
    public Cursor getItem(String id){
        String sql = "SELECT _id,name,description,subs FROM accounts WHERE _id="+id;
        return myDataBase.rawQuery(sql, new String[0]);
    }
	
    // Проверка наличия корр. счетов
    public boolean hasCorrs(String id) {
        String sql = "SELECT * FROM corresponding WHERE master="+id;
		Cursor cursor = myDataBase.rawQuery(sql, new String[0]);
		boolean flag = cursor.getCount()>0;
		cursor.close();
    	return flag;
	}
    
    // Проверка наличия корр. счетов. 1 - кредит, 0 - дебет
    public boolean hasCorrs(String id, String type) {
        String sql = "SELECT * FROM corresponding WHERE master="+id+" AND type="+type;
		Cursor cursor = myDataBase.rawQuery(sql, new String[0]);
		boolean flag = cursor.getCount()>0;
		cursor.close();
    	return flag;
	}
	
    // Субсчета поле
	public boolean hasSubs(String id) {
        String sql = "SELECT subs FROM accounts WHERE _id="+id;
		Cursor cursor = myDataBase.rawQuery(sql, new String[0]);
		String res = null;
		if (cursor.moveToFirst()) {res = cursor.getString(0);};
		cursor.close();
		// Both null and empty subs mean the account has no sub-accounts.
		return res!=null && !res.equals("");
	}
    
    /**
     *  Закрываем базу данных
     */
    @Override
	public synchronized void close() {
            // myDataBase stays null until openDataBase runs.
            if(myDataBase != null) {
                myDataBase.close();
            }
            super.close();
	}
	
	/**
	 * The schema comes from the copied asset file, so nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Toast.makeText(null, "Обновление", Toast.LENGTH_SHORT).show();
	}
	
}
