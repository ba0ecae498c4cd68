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
 * Sua utilizacao eh de extrema importancia para o aplicativo, pois ele que possui os menus essenciais de navegacao.<BR/>
 * Obs<BR/>
 * => Esta activity deve ser utilizada quando a atividade for setada como Landscape!
 *
 */
public class ExtendedLandscapeActivity extends Activity
{
	/**
	 * Same menu ids as the other base activities; onCreateOptionsMenu and onOptionsItemSelected
	 * must agree on them.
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
    	// Window features must be requested before a subclass sets its content view, so subclasses
    	// call this onCreate before setContentView.
    	super.onCreate(icicle);
    	// Both steps request FEATURE_NO_TITLE; the repeat is harmless and the order between them
    	// does not matter.
    	this.setFullscreen();
    	this.setNoTitle();
    }
	
	/**
	 * Este metodo eh usado para setar a visual fullscreen do aplicativo.
	 */
	public void setFullscreen()
    {
		// The fullscreen flag hides the status bar, and the no-title request hides the title bar.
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
	 * Six items in group 0 with equal order 0 keep the order in which they are added.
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
    	// Unknown ids return false so the platform can handle them.
    	boolean retorno = false;
        switch (item.getItemId()) {
            case MENU_FIRST: {
            	// Starts the target without finishing this activity, so each choice adds to the
            	// back stack.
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
		// Shown before returning; callers receive a visible dialog.
		AlertDialog alert = new AlertDialog.Builder(this)
		.create();
		alert.setTitle("Conexão de rede não detectada");
		alert.setMessage("Por favor configure o acesso à rede do dispositivo."); 
		alert.setButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) { 
		// OK finishes this activity, leaving it rather than retrying.
		ExtendedLandscapeActivity.this.finish();
		} });
		
		alert.show();
		return alert;
	}

	/**
	 * Verifica se tem rede
	 */
	protected boolean isNetworkOn() 
	{
		// A connecting state is also taken as on, so a later request may still fail.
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
		// Like getNetworkNotFoundDialog but titled for a server error; OK also finishes the
		// activity.
		AlertDialog alert = new AlertDialog.Builder(this)
				.create();
		alert.setTitle("Erro na comunicação com o servidor.");
		alert.setMessage("Por favor configure o acesso à rede do dispositivo."); 
		alert.setButton("OK", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{ 
				ExtendedLandscapeActivity.this.finish();
			} 
			
		});
		
		alert.show();
		return alert;
	}
}
