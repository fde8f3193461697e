/*
 * Shows the test guidelines and, when Next is tapped, turns the chosen test's settings string into
 * static fields on Y_SystemInfo. It then either opens S2_TestInstr or takes a camera photo first.
 * A photo ends up under appNM/Images: on API 30+ it is copied from an ImagesTemp file, and below
 * that the camera's thumbnail is written there. It is then sent to a crop activity with request
 * code 3. The crop result comes back through onActivityResult into show_photo, which shows a
 * dialog whose button uploads the photo as base64. createImageFile sets currentPhotoPath and
 * show_photo reads it, and DeleteImageFiles clears both folders before CallNextPage moves on.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Upd_Prfl_Pic;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;

public class S1A_OpInstruction extends AppCompatActivity 
{

	Button btnNext;

	TextView txtGuideMatter;
	
	/**
	 * Absolute path of the temp JPEG made by createImageFile; show_photo reads it on API 30+, so
	 * it must be set before the camera result arrives.
	 */
	String currentPhotoPath;
	/**
	 * Both capture paths use request code 1, so onActivityResult treats them the same; only code 3
	 * (crop) is handled differently.
	 */
	static final int REQUEST_TAKE_PHOTO = 1;
	
	/**
	 * Holds the last shown or decoded photo between the capture pass and the crop pass of
	 * show_photo; the upload button reads it.
	 */
	Bitmap photo = null;

	static final int REQUEST_IMAGE_CAPTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Other methods here read the static context (show_photo builds its Dialog from it,
		// CallNextPage starts activities from it), so it is pointed at this activity first.
		Y_SystemInfo.context = this;
		Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
		// Theme is set before setContentView so the inflated layout picks it up.
		Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

		Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
		Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");

		setContentView(R.layout.s1a_opinstruction);

		// Screenshots and screen recording are blocked by FLAG_SECURE for every package name
		// except the one literal exempt value.
		if(!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}

		btnNext = findViewById(R.id.btnNext);

		txtGuideMatter = findViewById(R.id.txtGuideMatter);

		Y_SystemInfo.actionBar = getSupportActionBar();
		Y_SystemInfo.constant_data_file.set_ActionBar("Test System Guidelines",
				Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

		// The guideline text is HTML fetched by key and rendered through Html.fromHtml.
		txtGuideMatter.setText(Html.fromHtml(new Y_Constant_Data_File().GetInfoMatter("TESTGUIDE_MATTER")));

		// set the listener
		btnNext.setOnClickListener(v -> 
		{
			// load the exam settings
			LoadTestSettings();
			
			// IsExamCameraActive is only known after LoadTestSettings has parsed the CAPTUREPHOTO
			// key, so the order of these two steps matters.
			if(Y_SystemInfo.IsExamCameraActive)
				OpenCamera();
			else
			{
				startActivity(new Intent(S1A_OpInstruction.this, S2_TestInstr.class));

				finish();
			}
		});
	}
	
	/**
	 * Resets the exam flags, then finds every index whose v_arr_EXID equals v_test_id and parses
	 * the settings at the same index of v_arr_ExSettings. Example:
	 * "QUESTIONJUMP:1|SECTIONTIME:10,20#CAPTUREPHOTO:1" with section names "A,B" gives
	 * GQuestionJump 1, camera on, and HmpSectionTime A→600000 and B→1200000 ms.
	 */
	void LoadTestSettings()
	{
		String[] v_arr_sub;
		String[] v_arr_sub_settings, v_arr_subNM;

		try
		{
			// set default value
			Y_SystemInfo.GQuestionJump = 0;
			Y_SystemInfo.GSectionJump = 0;
			Y_SystemInfo.GQuestionTime = 0;
			Y_SystemInfo.GOptionType = 0;
			Y_SystemInfo.GFreezeResponse = 0;
			Y_SystemInfo.IsExamCameraActive = false;
			Y_SystemInfo.IsActiveQueTime = false;
			Y_SystemInfo.IsActiveSecTime = false;
			Y_SystemInfo.IsActiveFreezeResponse = false;
			// IsUploadOMRSheet is not reset here, so it keeps its earlier value when the key is
			// absent.
			Y_SystemInfo.HmpSectionTime.clear();

			for (int i = 0; i < Y_SystemInfo.v_arr_EXID.size(); i++) 
			{
				if (Y_SystemInfo.v_arr_EXID.get(i).equals(Y_SystemInfo.v_test_id)) 
				{
					// Both '|' and '#' act as separators: the first is rewritten to the second
					// before splitting.
					v_arr_sub = Y_SystemInfo.v_arr_ExSettings.get(i).replace("|", "#").split("#");

					v_arr_subNM = Y_SystemInfo.v_arr_subNM.get(i).split(",");

					if (v_arr_sub.length > 0) 
					{
						for (String s : v_arr_sub)
						{
							// Entries without a colon are skipped; for an entry with more than one
							// colon, only the text between the first two colons is used as the
							// value.
							if (s.contains(":"))
							{
								v_arr_sub_settings = s.split(":");

								if (v_arr_sub_settings.length > 1)
								{
									if (!v_arr_sub_settings[1].equalsIgnoreCase("")) 
									{
										// Keys are matched case-insensitively, and unknown keys
										// are ignored. A non-numeric value makes parseInt throw,
										// which jumps to the outer catch and leaves any later
										// entries unparsed.
										switch (v_arr_sub_settings[0].toUpperCase())
										{
											case "QUESTIONJUMP":
												Y_SystemInfo.GQuestionJump = Integer.parseInt(v_arr_sub_settings[1]);
												break;
											case "SECTIONJUMP":
												Y_SystemInfo.GSectionJump = Integer.parseInt(v_arr_sub_settings[1]);
												break;
											case "QUESTIONTIME":
												Y_SystemInfo.GQuestionTime = Integer.parseInt(v_arr_sub_settings[1]);
												Y_SystemInfo.IsActiveQueTime = Y_SystemInfo.GQuestionTime > 0;
												break;
												case "SECTIONTIME":
												Y_SystemInfo.IsActiveSecTime = false;
												// Section times are applied only when the
												// comma-separated count matches the section-name
												// count. With "10,20" against three names, nothing
												// is stored and section timing stays off.
												if (!v_arr_sub_settings[1].equalsIgnoreCase("0")) 
												{
													if ((v_arr_sub_settings[1].split(",")).length == v_arr_subNM.length) 
													{
														for (int i1 = 0; i1 < (v_arr_sub_settings[1].split(",")).length; i1++) 
														{
															Y_SystemInfo.HmpSectionTime.put(v_arr_subNM[i1], String.valueOf(TimeUnit.MINUTES.toMillis(Integer.parseInt(v_arr_sub_settings[1].split(",")[i1]))));
														}

														Y_SystemInfo.IsActiveSecTime = true;
													}
												}
												break;
											case "OPTIONTYPE":
												Y_SystemInfo.GOptionType = Integer.parseInt(v_arr_sub_settings[1]);
												break;
											case "FREEZERESPONSE":
												Y_SystemInfo.GFreezeResponse = Integer.parseInt(v_arr_sub_settings[1]);
												Y_SystemInfo.IsActiveFreezeResponse = Y_SystemInfo.GFreezeResponse > 0;
												break;
											case "CAPTUREPHOTO":
												Y_SystemInfo.IsExamCameraActive = Integer.parseInt(v_arr_sub_settings[1]) > 0;
												break;
											case "UPLOADOMRSHEET":
												Y_SystemInfo.IsUploadOMRSheet = Integer.parseInt(v_arr_sub_settings[1]) > 0;
												break;
										}
									}
								}
							}
						}

						// A per-question timer takes priority: it turns off section timing and
						// drops any section times already stored.
						if (Y_SystemInfo.IsActiveQueTime) 
						{
							Y_SystemInfo.IsActiveSecTime = false;
							Y_SystemInfo.HmpSectionTime.clear();
						}

						// Section jumping has no effect without section timing, so it is forced to
						// 0.
						if (!Y_SystemInfo.IsActiveSecTime)
						{
							Y_SystemInfo.GSectionJump = 0;
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			Log.e("An error occurred:", e.toString());
		}
	}
	
	/**
	 * Swaps the static context back to this activity when another screen holds it, deletes the
	 * captured images, then opens S2_TestInstr from that context.
	 */
	public void CallNextPage()
	{
		try 
		{
			if(!(Y_SystemInfo.context instanceof S1A_OpInstruction))
			{
				Y_SystemInfo.context = this;
			}
			
			// delete all the files from directory
			DeleteImageFiles();
			
			Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S2_TestInstr.class));
		} 
		catch (Exception e) 
		{
			Log.e("An error occurred:", e.toString());
		}
	}
	
	// Camera Code for capture the Photo
	public void OpenCamera()
	{
		// Without camera permission this call only requests it (request code 1) and returns
		// without opening the camera.
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) 
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1);
		else 
		{
			// API 30+ asks the camera to write a full-size JPEG into a FileProvider file. Older
			// versions rely on the small bitmap returned in the result's "data" extra.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				dispatchTakePictureIntent();
			else
			{
				Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Passes the camera-facing extra with value 1 to the capture activity.
				takePicture.putExtra("android.intent.extras.CAMERA_FACING", 1);

				startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled capture or crop is ignored, so no dialog or file work happens.
		if (resultCode != RESULT_OK)
			return;

		show_photo(data, requestCode);
	}
	
	private void dispatchTakePictureIntent()
	{
	    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

	    // Ensure that there's a camera activity to handle the intent
	    if (takePictureIntent.resolveActivity(getPackageManager()) != null)
	    {
	        // Create the File where the photo should go
	        File photoFile = null;
	        try
	        {
	            photoFile = createImageFile();
	            
	        } catch (IOException ex) {
	            // Error occurred while creating the File
	            
	        }
	        
	        // Continue only if the File was successfully created
	        if (photoFile != null)
	        {
	            // The authority is the package name plus ".provider" and must match a FileProvider
	            // declared for the app, or getUriForFile throws.
	            Uri photoURI = FileProvider.getUriForFile(this,
	            		Y_SystemInfo.v_package_name + ".provider",
	                    photoFile);
	            
	            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
	            
	            // With EXTRA_OUTPUT set, the image is written to photoFile, and show_photo finds
	            // it through currentPhotoPath rather than the result Intent.
	            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
	        }
	    }
	}
	
	private File createImageFile() throws IOException
	{
	    // Create an image file name
	    String timeStamp = "IMG-" + System.currentTimeMillis();
	    File storageDir;
	    
	    // On API 30+ the folders are app-specific directories from getExternalFilesDir; below that
	    // they are built under the shared external storage root. Either way the layout is
	    // appNM/ImagesTemp.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			storageDir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp"), "");

			File exnalfDir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
			// mkdir creates only one level, so the appNM parent is made before ImagesTemp.
			if (!exnalfDir.exists())
				Log.d("mkdir", String.valueOf(exnalfDir.mkdir()));

			File ImagesTemp = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp"), "");
			if (!ImagesTemp.exists())
				Log.d("mkdir", String.valueOf(ImagesTemp.mkdir()));
		}
		else
		{
			storageDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");

			File exnalfDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
			if (!exnalfDir.exists())
				Log.d("mkdir", String.valueOf(exnalfDir.mkdir()));

			File ImagesTemp = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
			if (!ImagesTemp.exists())
				Log.d("mkdir", String.valueOf(ImagesTemp.mkdir()));
		}

	    // createTempFile puts random digits between the prefix and ".jpg", so two captures in the
	    // same millisecond still get distinct names.
	    File image = File.createTempFile(
	        timeStamp, /* prefix */
	        ".jpg", /* suffix */
	        storageDir /* directory */
	    );

	    // Save the file path
	    currentPhotoPath = image.getAbsolutePath();
	    
	    return image;
	}
	
	/**
	 * Decodes in two passes and then overwrites f with the downsampled bitmap as JPEG at quality
	 * 100.
	 */
	private Bitmap decodeFile(File f)
	{
		Bitmap bitmaodst = null;
		
		//Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the dimensions into o.outWidth and o.outHeight, without
		// allocating pixels.
		o.inJustDecodeBounds = true;

		try 
		{
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();
		} 
		catch (IOException e)
		{
			Log.e("An error occurred:", e.toString());
		}
			
		int IMAGE_MAX_SIZE = 1024;
		int scale = 1;
		if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
		    // Picks the smallest power of two that brings the longer side to 1024 or below. For
		    // 4000x3000: 1024/4000 = 0.256, log(0.256)/log(0.5) ≈ 1.97, ceil gives 2, so the scale
		    // is 4 and the result is about 1000x750.
		    scale = (int)Math.pow(2, (int)Math.ceil(Math.log(IMAGE_MAX_SIZE /
		       (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
		}
			
		//Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;

		try 
		{
			FileInputStream fis = new FileInputStream(f);
			bitmaodst = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} 
		catch (IOException e)
		{
			Log.e("An error occurred:", e.toString());
		}
		
		try 
		{
			FileOutputStream out = new FileOutputStream(f);
			
			if(bitmaodst != null)
				bitmaodst.compress(Bitmap.CompressFormat.JPEG, 100, out);
			
			out.flush();
			out.close();
		} 
		catch (Exception e)
		{
			Log.e("An error occurred:", e.toString());
		}
		return bitmaodst;
	}
	
	/**
	 * Called twice per photo. First with the capture request code, to store the image and start
	 * cropping, then with 3 once the crop succeeds, to show the preview dialog.
	 */
	void show_photo(Intent data, final int intReq)
	{
		Dialog dialog;
		ImageView img_photo;

		try
		{
			dialog = new Dialog(Y_SystemInfo.context);
			dialog.setTitle("Click Pix");
			dialog.setCancelable(false);//not dismiss on back button
			dialog.setCanceledOnTouchOutside(false);//don't dismiss when touch outside the dlg bx
			dialog.setContentView(R.layout.j0_camera_photo_view);
			final Button share_btn = (Button) dialog.findViewById(R.id.share_btn);
			img_photo = (ImageView) dialog.findViewById(R.id.imageView1);

			long actualId = System.currentTimeMillis();

			try 
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				{
					File f = new File(currentPhotoPath);

					// The final path is the temp path with "ImagesTemp" replaced by "Images", e.g.
					// appNM/ImagesTemp/IMG-… .jpg becomes appNM/Images/IMG-… .jpg.
					File f2 = new File(currentPhotoPath.replace("ImagesTemp", "Images"));

					File exnalfDir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
					if (!exnalfDir.exists())
						Log.d("mkdir", String.valueOf(exnalfDir.mkdir()));

					File ImagesTemp = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images"), "");
					if (!ImagesTemp.exists())
						Log.d("mkdir", String.valueOf(ImagesTemp.mkdir()));

					// copyFile deletes the temp file. On the crop pass the source is already gone,
					// so nothing is copied and the earlier f2 is decoded again.
					copyFile(f, f2);

					Y_SystemInfo.file_nm = f2;
					img_photo.setImageBitmap(photo = decodeFile(f2));
				}
				else
				{
					// create the app folder
					File finalFile = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
					if (!finalFile.exists())
						Log.d("mkdir", String.valueOf(finalFile.mkdir()));

					// create the Images folder
					finalFile = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images");
					if (!finalFile.exists())
						Log.d("mkdir", String.valueOf(finalFile.mkdir()));

					// target file for the captured photo
					Y_SystemInfo.file_nm = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images" + File.separator + "IMG-" + actualId + ".jpg");

					if (data != null) 
					{
						// Below API 30 a non-null result Intent supplies the bitmap: the camera
						// thumbnail on the first pass, or the cropped image on the crop pass.
						photo = (Bitmap) data.getExtras().get("data");
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					img_photo.setImageBitmap(photo);

					try 
					{
						Log.d("createNewFile", String.valueOf(Y_SystemInfo.file_nm.createNewFile()));
						FileOutputStream fo = new FileOutputStream(Y_SystemInfo.file_nm);
						fo.write(baos.toByteArray());
						fo.close();
					} 
					catch (Exception e) 
					{
						Log.e("An error occurred:", e.toString());
					}
				}

				// The crop is started only on the capture pass; its result returns with request
				// code 3.
				if (intReq != 3)
				{
					try 
					{
						Intent cropIntent = new Intent("com.android.camera.action.CROP");
						// The crop activity gets a content URI for the saved file along with read
						// permission on it, so it can open the image.
						cropIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						cropIntent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", Y_SystemInfo.file_nm),
								"image/*");

						cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

						cropIntent.putExtra("crop", "true");
						cropIntent.putExtra("return-data", true);

						// width/height ratio as 19:22
						cropIntent.putExtra("aspectX", 19);
						// The crop box uses a 19:22 width-to-height ratio.
						cropIntent.putExtra("aspectY", 22);

						cropIntent.putExtra("scale", true);
						startActivityForResult(cropIntent, 3);
					} 
					catch (Exception e) 
					{
						Log.e("An error occurred:", e.toString());
					}
				}

				//Item OnClick Handler
				share_btn.setOnClickListener(v -> 
				{
					// The button only acts on the crop pass. It shows the photo in the shared logo
					// view, stores it as base64 with spaces removed, and creates the progress
					// dialog before constructing Async_Upd_Prfl_Pic.
					if (intReq == 3) 
					{
						dialog.dismiss();

						Y_SystemInfo.imgvw_logo.setImageBitmap(photo);

						Y_SystemInfo.v_base64_img = Y_SystemInfo.constant_data_file.getEncoded64ImageStringFromBitmap(photo).replace(" ", "");

						Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);

						Y_SystemInfo.progressDialog.setMessage("Please Wait...");

						new Async_Upd_Prfl_Pic();
					}
				});
			} 
			catch (Exception e) 
			{
				Log.e("An error occurred:", e.toString());
			}
	
			// The dialog appears only after a crop, and only if a bitmap was actually set on the
			// image view.
			if (intReq == 3) 
			{
				if (img_photo.getDrawable() != null) 
				{
					dialog.show();
				}
			}
		}
		catch(Exception e)
		{
			Log.e("An error occurred:", e.toString());
		}

	}
	
	/**
	 * Does nothing if the source is missing. Otherwise it copies the whole file through channels,
	 * from position 0 for source.size() bytes, then deletes the source before closing the
	 * channels.
	 */
	private void copyFile(File sourceFile, File destFile) throws IOException 
	{
        if (sourceFile.exists()) 
        {
            FileChannel source = null;
            FileChannel destination = null;
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();

            if (destination != null && source != null) 
            {
                destination.transferFrom(source, 0, source.size());
            }

            if (source != null) 
            {
            	Log.d("delete", String.valueOf(sourceFile.delete()));
                source.close();
            }

            if (destination != null) 
            {
                destination.close();
            }
        }
    }
	
	/**
	 * Clears appNM/Images and then appNM/ImagesTemp. Each folder is resolved the same way as when
	 * it was created, by API level.
	 */
	public void DeleteImageFiles()
	{
		String[] children;
		try 
		{
			// the Images folder
			File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
					? new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images"), "")
					: new File(Environment.getExternalStorageDirectory()
					+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images");
			
			// delete its files and the folder itself
			if(dir.isDirectory())
			{
				children = dir.list();
				
				if(children != null)
					for (String child : children) 
					{
						// Only direct children are deleted; a child that is a non-empty folder is
						// left in place and only logged as false.
						Log.d("delete", String.valueOf(new File(dir, child).delete()));
					}
				
				// delete on a folder succeeds only once it is empty, so anything left over keeps
				// the folder.
				Log.d("delete", String.valueOf(dir.delete()));
			}
			
			// the ImagesTemp folder
			dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
					? new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp"), "")
					: new File(Environment.getExternalStorageDirectory()
					+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp");
			
			// delete its files and the folder itself
			if(dir.isDirectory())
			{
				children = dir.list();
				
				if(children != null)
					for (String child : children) 
					{
						Log.d("delete", String.valueOf(new File(dir, child).delete()));
					}
				
				Log.d("delete", String.valueOf(dir.delete()));
			}
		}
		catch (Exception e) 
		{
			Log.e("An error occurred:", e.toString());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every menu item is passed to the help dialog with the "TestGuide" key before the default
		// handling runs.
		Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "TestGuide");
		return super.onOptionsItemSelected(item);
	}
	
	// when press the back button of device
	@Override
	public void onBackPressed()
	{
		// The default handling finishes this activity; go_back then opens S1_Test.
		super.onBackPressed();
		
		// go to the front page
		go_back();
	}
	
	// go to the back page
	void go_back()
	{
		// Returns to the test list and finishes this screen, so it does not stay on the back
		// stack.
		startActivity(new Intent(this, S1_Test.class));

		finish();
	}
}
