package com.elraro.selecao.fmk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.elraro.selecao15.DestaqueView;
import com.elraro.selecao15.GaleriaFotosView;
import com.elraro.selecao15.JogosAbaView;
import com.elraro.selecao15.NoticiaView;
import com.elraro.selecao15.R;
import com.elraro.selecao15.TabelaClassificacaoView;
import com.elraro.selecao15.VideosView;

/**
 * Este projeto foi criado para unificar todas as atividades principais do aplicativo.<BR/>
 * Sua utilizacao eh de extrema importancia para o aplicativo, pois ele que possui os menus essenciais de navegacao.
 *
 */
public class ExtendedActivity extends Activity
{
	/**
	 * Item ids shared by onCreateOptionsMenu and onOptionsItemSelected; each id must stay unique
	 * and match its case there, or the selection is ignored.
	 */
	private static final int MENU_FIFTH = 5;
	private static final int MENU_FOURTH = 4;
	private static final int MENU_THIRD = 3;
    private static final int MENU_SECOND = 2;
    private static final int MENU_FIRST = 1;
    private static final int MENU_SIXTH = 6;
    
	@Override
    public void onCreate(Bundle icicle)
    {
    	// Window features are requested before any setContentView in a subclass, since
    	// requestWindowFeature fails once content has been set; subclasses must call this onCreate
    	// first.
    	super.onCreate(icicle);
    	// Both calls request FEATURE_NO_TITLE; asking twice for the same feature is harmless, so
    	// the order of these two steps does not matter.
    	this.setFullscreen();
    	this.setNoTitle();
    }
	
	/**
	 * Este metodo eh usado para setar a visual fullscreen do aplicativo.
	 */
	public void setFullscreen()
    {
		// Fullscreen here also hides the title bar, so setNoTitle is not needed for that effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
	
	/**
	 * Este metodo eh usado para setar a visual sem titulo do aplicativo.
	 */
	public void setNoTitle()
    {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
	
	/**
	 * Returning true makes the menu show; the six items share group 0 and order 0, so they appear
	 * in insertion order.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	menu.add(0, MENU_FIRST, 0, "Destaques").setIcon(R.drawable.nav_item_destaques);
        menu.add(0, MENU_SECOND, 0, "Notícias").setIcon(R.drawable.nav_item_noticias);
        menu.add(0, MENU_THIRD, 0, "Jogos").setIcon(R.drawable.nav_item_jogos);
        menu.add(0, MENU_FOURTH, 0, "Fotos").setIcon(R.drawable.nav_item_fotos);
        menu.add(0, MENU_FIFTH, 0, "Vídeos").setIcon(R.drawable.nav_item_videos);
        menu.add(0, MENU_SIXTH, 0, "Tabela").setIcon(R.drawable.nav_item_tabela);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	// Stays false for any id not added in onCreateOptionsMenu, letting the platform handle it.
    	boolean retorno = false;
        switch (item.getItemId()) {
            case MENU_FIRST: {
            	// Each choice starts a new activity on top of this one without finishing it, so
            	// repeated navigation grows the back stack.
            	Intent intent = new Intent(this, DestaqueView.class);
            	startActivity(intent);
                retorno = true;
                break;
            }
            case MENU_SECOND: {
            	Intent intent = new Intent(this, NoticiaView.class);
            	startActivity(intent);
                retorno = true;
                break;
            }
          	case MENU_THIRD: {
        		Intent intent = new Intent(this, JogosAbaView.class);
            	startActivity(intent);
                retorno = true;
                break;
        	}
          	case MENU_FOURTH: {
        		Intent intent = new Intent(this, GaleriaFotosView.class);
            	startActivity(intent);
                retorno = true;
                break;
        	}
          	case MENU_FIFTH: {
        		Intent intent = new Intent(this, VideosView.class);
            	startActivity(intent);
                retorno = true;
                break;
        	}
          	case MENU_SIXTH: {
        		Intent intent = new Intent(this, TabelaClassificacaoView.class);
            	startActivity(intent);
                retorno = true;
                break;
        	}
        }
		return retorno;
    }
    
    /**
	 * Exibe mensagem na tela, pedindo para ser ativado a rede
	 */
	protected AlertDialog getNetworkNotFoundDialog() 
	{	
		// The dialog is shown before returning; callers get an already visible dialog and must not
		// show it again.
		AlertDialog alert = new AlertDialog.Builder(this)
		.create();
		alert.setTitle("Conexão de rede não detectada");
		alert.setMessage("Por favor configure o acesso à rede do dispositivo."); 
		alert.setButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) { 
		// OK closes the whole activity, since the screen cannot work without a network.
		ExtendedActivity.this.finish();
		} });
		
		alert.show();
		return alert;
	}

	/**
	 * Verifica se tem rede
	 */
	protected boolean isNetworkOn() 
	{
		// Only mobile and Wi-Fi are checked; "connecting" also counts as on, so a request may
		// still fail right after a true result.
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for a network type the device lacks (a Wi-Fi-only tablet has
		// no mobile radio); that type then counts as off.
		NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnectedOrConnecting())
		    || (wifi != null && wifi.isConnectedOrConnecting());

	}
	
	/**
	 * Exibe mensagem de erro na comunicacao, pedindo para ser ativado a rede
	 */
	protected AlertDialog errorDialog() 
	{	
		// Same behaviour as getNetworkNotFoundDialog, with a title for a failed server call.
		AlertDialog alert = new AlertDialog.Builder(this)
				.create();
		alert.setTitle("Erro na comunicação com o servidor.");
		alert.setMessage("Por favor configure o acesso à rede do dispositivo."); 
		alert.setButton("OK", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{ 
				ExtendedActivity.this.finish();
			} 
			
		});
		
		alert.show();
		return alert;
	}
}
