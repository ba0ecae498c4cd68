package com.elraro.selecao.fmk;

import android.app.AlertDialog;
import android.app.ListActivity;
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
 * => Esta activity deve ser utilizada quando a atividade for uma ListActivity!
 *
 */
public class ExtendedListActivity extends ListActivity
{
	/**
	 * Menu ids shared between menu creation and selection; keep them unique and in sync.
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
    	// Window features must come before setContentView, so ListActivity subclasses call this
    	// first, before setting any custom layout.
    	super.onCreate(icicle);
    	// FEATURE_NO_TITLE is requested by both steps; asking again does no harm.
    	this.setFullscreen();
    	this.setNoTitle();
    }
	
	/**
	 * Este metodo eh usado para setar a visual fullscreen do aplicativo.
	 */
	public void setFullscreen()
    {
		// Hides the title bar and, by the flag, the status bar.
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
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	// All items use group 0 and order 0, so they appear as added.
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
    	// False means the id was not one of the six items.
    	boolean retorno = false;
        switch (item.getItemId()) {
            case MENU_FIRST: {
            	// The current list is not finished, so the back key returns to it.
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
		// The dialog is visible on return; OK finishes this activity.
		AlertDialog alert = new AlertDialog.Builder(this)
		.create();
		alert.setTitle("Conexão de rede não detectada");
		alert.setMessage("Por favor configure o acesso à rede do dispositivo."); 
		alert.setButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) { 
		ExtendedListActivity.this.finish();
		} });
		
		alert.show();
		return alert;
	}
	
	/**
	 * Exibe alerta de Sem Resultados em lista
	 * @return AlertDialog
	 */
	protected AlertDialog semResultados() 
	{	
		// Informational only: OK just closes the dialog and the activity stays open, unlike the
		// network dialogs.
		AlertDialog alert = new AlertDialog.Builder(this)
		.create();
		// The text is fixed and does not look at the list contents; callers decide when the list
		// is empty.
		alert.setMessage("A copa do mundo 2010 ainda não possui nenhum resultado");
		alert.setButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) { 
		} });
		
		alert.show();
		return alert;
	}
	
	/**
	 * Exibe alerta de Sem jogos para ser exibido
	 * @return AlertDialog
	 */
	protected AlertDialog semJogos() 
	{	
		// Same pattern as semResultados: OK only dismisses, and the caller decides when no games
		// remain.
		AlertDialog alert = new AlertDialog.Builder(this)
		.create();
		alert.setMessage("Todos os jogos já foram realizados");
		alert.setButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) { 
		} });
		
		alert.show();
		return alert;
	}

	/**
	 * Verifica se tem rede
	 */
	protected boolean isNetworkOn() 
	{
		// Unlike the other base activities, a network still connecting counts as off here; only a
		// full connection returns true.
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for a network type the device lacks (a Wi-Fi-only tablet has
		// no mobile radio); that type then counts as off.
		NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnected())
		    || (wifi != null && wifi.isConnected());

	}
	
	/**
	 * Exibe mensagem de erro na comunicacao, pedindo para ser ativado a rede
	 */
	protected AlertDialog errorDialog() 
	{	
		// Server error dialog; OK finishes the activity.
		AlertDialog alert = new AlertDialog.Builder(this)
				.create();
		alert.setTitle("Erro na comunicação com o servidor.");
		alert.setMessage("Por favor configure o acesso à rede do dispositivo."); 
		alert.setButton("OK", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{ 
				ExtendedListActivity.this.finish();
			} 
			
		});
		
		alert.show();
		return alert;
	}
}
