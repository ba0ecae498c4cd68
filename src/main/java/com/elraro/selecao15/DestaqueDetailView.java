package com.elraro.selecao15;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.selecao.fmk.ExtendedActivity;
import com.elraro.selecao.model.NoticiaDetalhe;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

/**
 * Detail screen for one highlight. It loads the article and its image on a worker thread, then
 * builds the layout in the handler.
 */
public class DestaqueDetailView extends ExtendedActivity {

	NoticiaDetalhe nd;
	ProgressDialog dialog = null;
	Bitmap imagem = null;
	
	public void onCreate(Bundle savedInstanceState) {
		// The dialog is shown before super.onCreate so it covers the whole load. It can be
		// cancelled by the user, and the handler cancels it once the content is set.
		dialog = ProgressDialog.show(this, "", "Carregando...", true, true);
		
		try {
			super.onCreate(savedInstanceState);
			
			Thread background = new Thread(new Runnable() {

						public void run() {
							try {
								nd = LoadData.getInstance().loadNoticiaDetalhe(getIntent().getExtras().getString("urldestaque"));

								LoadImage li = new LoadImage();
								imagem = li.getImage(nd.getImagem());

								// Views may only be changed on the UI thread, so the worker passes
								// control through the handler instead of touching them itself.
								handler.sendEmptyMessage(0);
							} catch (Exception e) {
								// A failed load leaves nothing to draw: the error dialog replaces the
								// loading one.
								Log.e("DestaqueDetailView", e.getMessage(), e);
								runOnUiThread(new Runnable() {
									public void run() {
										dialog.cancel();
										// A screen already left shows no dialog.
										if (!isFinishing())
											errorDialog();
									}
								});
							}
						}
					});

			background.start();
			
		} catch (Exception e) {
			Log.e("DestaqueDetailView", e.getMessage(), e);
			errorDialog();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means leaving this screen always discards it, and coming back reloads
		// everything; the loading dialog goes with it.
		dialog.dismiss();
		this.finish();
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// A screen left while it loaded is finished and draws nothing.
			if (isFinishing())
				return;
			setContentView(R.layout.noticia_detail);
			ImageView iv = (ImageView) findViewById(R.id.headerNoticias);
			iv.setImageResource(R.drawable.header_destaques);

			TextView tvTitulo = (TextView) findViewById(R.id.noticia_title);
			tvTitulo.setText(nd.getTitulo());

			TextView tvNoticia = (TextView) findViewById(R.id.noticia_texto);
			tvNoticia.setText(nd.getTexto());

			ImageView ivFotoNoticia = (ImageView) findViewById(R.id.noticia_foto);

			ivFotoNoticia.setAdjustViewBounds(true);
			ivFotoNoticia.setImageBitmap(imagem);
			
			dialog.cancel();
		}
	};

}
